/*
 * Result callback for asynchronous list loads: either onSuccess with the items or onError with the
 * failure.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.callback;

import java.util.List;

public interface ListCallback<T> {

    void onSuccess(List<T> data);

    void onError(Throwable e);
}
