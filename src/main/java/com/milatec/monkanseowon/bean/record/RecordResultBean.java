package com.milatec.monkanseowon.bean.record;

import java.util.List;

/**
 * One piece of a dictation result, as the speech recognizer's JSON gives it: its sequence number,
 * whether it is the last piece, and its words with their candidates.
 */
public class RecordResultBean {
    private int sn; // sequence number of the piece, from 1
    private boolean ls; // true on the last piece of an utterance
    private List<WsBean> ws; // the words

    public int getSn() {
        return sn;
    }

    public boolean isLs() {
        return ls;
    }

    public List<WsBean> getWs() {
        return ws;
    }

    /**
     * Logged with the buffered pieces: sn, ls and the first candidate of each word.
     */
    @Override
    public String toString() {
        StringBuilder words = new StringBuilder();
        if (ws != null) {
            for (WsBean w : ws) {
                if (w.cw != null && !w.cw.isEmpty()) {
                    words.append(w.cw.get(0).w);
                }
            }
        }
        return "RecordResultBean{sn=" + sn + ", ls=" + ls + ", text=" + words + "}";
    }

    /**
     * One word: its candidates.
     */
    public static class WsBean {
        private List<CwBean> cw;

        public List<CwBean> getCw() {
            return cw;
        }

        /**
         * One candidate of a word.
         */
        public static class CwBean {
            private String w;

            public String getW() {
                return w;
            }
        }
    }
}
