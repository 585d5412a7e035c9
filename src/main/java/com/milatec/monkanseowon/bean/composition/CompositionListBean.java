package com.milatec.monkanseowon.bean.composition;

import java.util.List;

/**
 * One page of the member's compositions of one status (Composition/compositionList).
 */
public class CompositionListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One composition; checked is the row's selection on this screen, not sent by the server.
     */
    public static class ListBean {
        private String com_id;
        private String title;
        private String original;
        private String create_time;
        private String type;
        private String price;
        // Local to the list: transient keeps Gson from reading or writing it.
        private transient boolean checked;

        public String getCom_id() {
            return com_id;
        }

        public String getTitle() {
            return title;
        }

        public String getOriginal() {
            return original;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
