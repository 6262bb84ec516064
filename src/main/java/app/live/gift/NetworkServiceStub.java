/*
 * Hands out network implementations by index from the slots in NetworkService.a(service), building
 * each slot on first request and returning the same object afterwards.
 */
package app.live.gift;

import android.os.RemoteException;

import anetwork.channel.aidl.NetworkService;

public class NetworkServiceStub extends BinderStub {

    final NetworkService service;

    public NetworkServiceStub(NetworkService networkservice) {
        this.service = networkservice;
    }

    // 按类型懒加载并缓存网络实现
    @Override
    public RemoteNetwork getRemoteNetwork(int i) throws RemoteException {
        // Index 1 gets the alternate delegate and any other index gets the default one. An index
        // outside the array throws.
        if(NetworkService.a(service)[i] == null){
            switch (i){
                case 1 : NetworkService.a(service)[i]=new AlternateNetworkDelegate(NetworkService.b(service));
                    break;
                default : NetworkService.a(service)[i]=new DefaultNetworkDelegate(NetworkService.b(service));
                    break;
            }
        }
        return NetworkService.a(service)[i];
    }
}
