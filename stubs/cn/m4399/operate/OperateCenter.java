// Stand-in for the 4399 login SDK: keeps its config and the context it was started with; no
// sign-in.
package cn.m4399.operate;

import android.content.Context;

public class OperateCenter {
    private static final OperateCenter instance = new OperateCenter();
    public OperateCenterConfig config;
    public Context context;

    public static OperateCenter getInstance() {
        return instance;
    }

    public void setConfig(OperateCenterConfig config) {
        this.config = config;
    }

    public void init(Context context) {
        this.context = context;
    }
}
