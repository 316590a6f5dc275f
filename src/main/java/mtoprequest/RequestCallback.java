package mtoprequest;

import mtopsdk.mtop.domain.MtopResponse;

/** Result of an mtop request: the parsed data, or the failing response (null when there is none). */
public interface RequestCallback<T> {
    void onSuccess(T data);

    void onFailure(MtopResponse mtopResponse);

    void onSystemFailure(MtopResponse mtopResponse);
}
