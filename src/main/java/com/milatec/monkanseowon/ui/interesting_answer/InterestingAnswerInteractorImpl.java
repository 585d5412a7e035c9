/*
 * Sends each request as a POST of form parameters through ApiTool and turns the outcome into the
 * matching listener call. Both calls pass the member id as m_id. A fetch reports success through
 * onGetQuestionSucceed and failure through onError. A submit reports success through
 * onAnswerQuestionSucceed and failure through onAnswerQuestionError. Both successes pass on only
 * the data part of the response.
 */
package com.milatec.monkanseowon.ui.interesting_answer;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.bean.index.QuestionBean;

import okhttp3.Call;
import okhttp3.Response;

public class InterestingAnswerInteractorImpl implements InterestingAnswerInteractor {

    @Override
    public void question(String m_id, final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        new ApiTool<MilaTecResponse<QuestionBean>>().postApi("Index/question", params, new ApiListener<MilaTecResponse<QuestionBean>>() {
            @Override
            public void onComplete(MilaTecResponse<QuestionBean> response, Call call, Response rawResponse) {
                // Passes the response's data as is; the presenter handles a null paper.
                listener.onGetQuestionSucceed(response.getData());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                listener.onError(message);
            }
        });
    }

    @Override
    public void answerQuestion(String m_id, String paper, final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        // paper is the comma-separated list of log_id:answer pairs built by the presenter.
        params.put("paper", paper);
        new ApiTool<MilaTecResponse<QuestionBean>>().postApi("Index/answerQuestion", params, new ApiListener<MilaTecResponse<QuestionBean>>() {
            @Override
            public void onComplete(MilaTecResponse<QuestionBean> response, Call call, Response rawResponse) {
                // The server's reply to a submit is a whole paper, which replaces the local one.
                listener.onAnswerQuestionSucceed(response.getData());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                listener.onAnswerQuestionError(message);
            }
        });
    }

}
