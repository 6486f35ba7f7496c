/*
 * Pairs an R2SMobile value with an integer active_time; Gson maps both to JSON keys named exactly
 * as the fields.
 */
package com.welbevia.pg.lib.base.router;

public class R2SAuthRspData {

    private R2SMobile mobile;

    private int active_time;

    public R2SMobile getMobile() {
        return mobile;
    }

    public void setMobile(R2SMobile mobile) {
        this.mobile = mobile;
    }

    public int getActive_time() {
        return active_time;
    }

    public void setActive_time(int active_time) {
        this.active_time = active_time;
    }
}
