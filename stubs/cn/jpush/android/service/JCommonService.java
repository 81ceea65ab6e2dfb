/* Stand-in for the JPush Android SDK (cn.jpush.android, JiGuang's own repository only): the service the
   app extends to host the push connection; the stand-in has no connection, so it binds to nothing. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Push service base; offers no binding. */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
