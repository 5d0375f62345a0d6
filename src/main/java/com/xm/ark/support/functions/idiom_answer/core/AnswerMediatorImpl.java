/*
 * Links the candidate grid, the topic view and the page. A tap fills the next blank, and once no
 * blank is left the idiom is sent with the subject id. On success the page gets the result and the
 * next subject is loaded; on failure the blanks are cleared, the message is shown and the page is
 * told. destroy drops the page and the click listener so that late replies do nothing.
 */
package com.xm.ark.support.functions.idiom_answer.core;

import android.content.Context;

import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.idiom_answer.controller.IdiomAnswerController;
import com.xm.ark.support.functions.idiom_answer.data.AnswerResultData;
import com.xm.ark.support.functions.idiom_answer.data.IdiomSubject;
import com.xm.ark.support.functions.idiom_answer.view.GridViewAdapter;

/**
 * Fills the topic's blanks with the tapped candidates and hands a full idiom to the quiz server.
 */
public class AnswerMediatorImpl implements IAnswerMediator {

    private final ITopicContainer mTopicContainer;
    private final GridViewAdapter mAdapter;
    /**
     * Not final, because destroy sets it to null; both callbacks check it before touching the
     * page.
     */
    private IPage mPage;
    /**
     * Null until setTopic runs, and taps are ignored until then.
     */
    private IdiomSubject mSubject;

    public AnswerMediatorImpl(ITopicContainer topicContainer, GridViewAdapter adapter, IPage page) {
        mTopicContainer = topicContainer;
        mAdapter = adapter;
        mPage = page;
        // Registers at construction, so taps reach this mediator as soon as the grid shows words.
        adapter.setOnWordClickListener(this::onWordClick);
    }

    @Override
    public void setTopic(IdiomSubject subject) {
        mSubject = subject;
        mTopicContainer.setTopic(subject);
        // The adapter copies the candidates and refreshes the grid.
        mAdapter.setData(subject.getCandidates());
    }

    private void onWordClick(String word) {
        // Returns early when destroyed, when there is no subject yet, or while blanks remain; for
        // example, with two blanks the idiom is sent on the second tap.
        if (mPage == null || mSubject == null || !mTopicContainer.fill(word)) {
            return;
        }
        Context context = mTopicContainer.getContext();
        IdiomAnswerController.getIns(context).answer(mSubject.getId(), mTopicContainer.getIdiom(), new ICommonRequestListener<AnswerResultData>() {
            @Override
            public void onSuccess(AnswerResultData response) {
                if (mPage != null) {
                    mPage.onAnswerSuccess(response);
                    // The next subject comes from the response and replaces the topic and the grid
                    // words.
                    setTopic(response.getIdiomSubject());
                }
            }

            @Override
            public void onFail(String message) {
                if (mPage != null) {
                    // Empties the blanks so the player can fill them again.
                    mTopicContainer.clear();
                    ToastUtils.showSingleToast(context, message);
                    mPage.onAnswerFail();
                }
            }
        });
    }

    @Override
    public void destroy() {
        mPage = null;
        // Unhooks the grid; a reply still in flight sees mPage as null and does nothing.
        mAdapter.setOnWordClickListener(null);
    }
}
