/*
 * Holds two interfaces: ResultInfo exposes a code, a message and a StatisticData payload, while
 * Marker declares nothing.
 */
package app.live.gift;

import anetwork.channel.statist.StatisticData;

public class ResultHolder {

    public interface ResultInfo {
        int getCode();
        String getMessage();
        StatisticData getPayload();
    }

    public interface Marker {
    }
}
