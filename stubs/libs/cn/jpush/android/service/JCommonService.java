// Stand-in for the JPush Android client's JCommonService: the SDK service the app subclasses; it
// does nothing here (the push service is the host's part).
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
