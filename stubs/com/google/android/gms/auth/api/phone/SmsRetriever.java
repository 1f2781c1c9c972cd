/* Stand-in for Play services' SmsRetriever: starting the retriever succeeds; the app reads no
 * retrieved message. */
package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.tasks.Task;

public final class SmsRetriever {

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient();
    }

    public static class SmsRetrieverClient {
        public Task<Void> startSmsRetriever() {
            return Task.forResult(null);
        }
    }
}
