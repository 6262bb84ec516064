/*
 * Adjusts the logged-in user's fans count in MyApplication.userDTO by one and stores it with
 * UserDao.updateUser. It passes 1 as the first argument where ConcernCountUpdater passes 0.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.db.UserDao;

class FansCountUpdater implements Runnable {
    final ProtocolDispatcher dispatcher;
    final int operation;

    FansCountUpdater(ProtocolDispatcher protocolDispatcher, int i) {
        dispatcher = protocolDispatcher;
        operation = i;
    }

    public void run() {
        if (MyApplication.userDTO != null) {
            // Operation 0 decrements only when the count is above zero, so 0 stays 0 and no write
            // happens. Every other operation value increments and writes.
            if (operation == 0) {
                if (MyApplication.userDTO.getFansNum() > 0) {
                    MyApplication.userDTO.setFansNum(MyApplication.userDTO.getFansNum() - 1);
                    UserDao.updateUser(1, MyApplication.userDTO.getFansNum(), MyApplication.userDTO.getUserId());
                }
            } else {
                MyApplication.userDTO.setFansNum(MyApplication.userDTO.getFansNum() + 1);
                UserDao.updateUser(1, MyApplication.userDTO.getFansNum(), MyApplication.userDTO.getUserId());
            }
        }
    }
}
