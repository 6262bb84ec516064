/*
 * Adjusts the logged-in user's concern count in MyApplication.userDTO by one, then writes the new
 * value with UserDao.updateUser, passing 0 as the first argument. It runs as a Runnable and holds
 * the ProtocolDispatcher that created it.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.db.UserDao;

class ConcernCountUpdater implements Runnable {
    final ProtocolDispatcher dispatcher;
    final int operation;

    ConcernCountUpdater(ProtocolDispatcher protocolDispatcher, int i) {
        dispatcher = protocolDispatcher;
        operation = i;
    }

    public void run() {
        if (MyApplication.userDTO != null) {
            // Operation 0 decrements, but only above zero, so a count of 0 stays 0 and nothing is
            // written. Any other value increments and always writes.
            if (operation == 0) {
                if (MyApplication.userDTO.getConcernNum() > 0) {
                    MyApplication.userDTO.setConcernNum(MyApplication.userDTO.getConcernNum() - 1);
                    UserDao.updateUser(0, MyApplication.userDTO.getConcernNum(), MyApplication.userDTO.getUserId());
                }
            } else {
                MyApplication.userDTO.setConcernNum(MyApplication.userDTO.getConcernNum() + 1);
                UserDao.updateUser(0, MyApplication.userDTO.getConcernNum(), MyApplication.userDTO.getUserId());
            }
        }
    }
}
