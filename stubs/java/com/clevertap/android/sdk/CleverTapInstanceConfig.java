// Stand-in for the CleverTap SDK's instance config (not served): the account id and its logger.
package com.clevertap.android.sdk;

import z3.n0_2;

public class CleverTapInstanceConfig {
    private final String accountId;
    private final n0_2 logger = new n0_2();

    public CleverTapInstanceConfig(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }

    public n0_2 getLogger() {
        return logger;
    }
}
