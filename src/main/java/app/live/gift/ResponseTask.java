/*
 * Posts one received packet, wrapped in a ResponseHolderBean, to the default EventDispatcher so
 * its subscribers can handle it.
 */
package app.live.gift;

class ResponseTask implements Runnable {
    final ProtocolDispatcher dispatcher;
    final BasePacket packet;

    ResponseTask(ProtocolDispatcher protocolDispatcher, BasePacket packet) {
        dispatcher = protocolDispatcher;
        this.packet = packet;
    }

    public void run() {
        EventDispatcher.getDefault().post(new ResponseHolderBean(packet));
    }
}
