// Stand-in for the old WeChat SDK (not served; the WeChat app isn't installed here): the login
// request and its answer. An answer read from extras that carry none is a failure (-1).
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String code;

        public Resp(Bundle bundle) {
            errCode = bundle == null ? -1 : bundle.getInt("errCode", -1);
            code = bundle == null ? null : bundle.getString("code");
        }

        @Override
        public int getType() {
            return 1;
        }
    }
}
