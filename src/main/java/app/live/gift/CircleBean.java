/*
 * Wraps a single CircleResultBean so it can be passed as one object; the no-argument constructor
 * leaves it null.
 */
package app.live.gift;

import com.torrizo.shop.live.circleofmiao.model.CircleResultBean;

public class CircleBean {
    private CircleResultBean circleResult;

    public CircleBean() {
    }

    public CircleBean(CircleResultBean circleResult) {
        this.circleResult = circleResult;
    }

    public CircleResultBean getCircleResult() {
        return circleResult;
    }
}
