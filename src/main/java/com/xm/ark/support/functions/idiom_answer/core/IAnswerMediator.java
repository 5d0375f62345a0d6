/*
 * Contract to show a subject for answering and to release it afterwards.
 */
package com.xm.ark.support.functions.idiom_answer.core;

import com.xm.ark.support.functions.idiom_answer.data.IdiomSubject;

public interface IAnswerMediator {

    void setTopic(IdiomSubject subject);

    void destroy();
}
