// Stand-in for MobTech SMSSDK's cn.smssdk.SMSSDK (plain stand-in, no SMS server): no code can be sent or
// checked here, so every request answers its registered handlers with RESULT_ERROR on the main thread; the
// country list is answered from the device's own locale data.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        fail(EVENT_GET_VERIFICATION_CODE, "no SMS service: the code for " + phone + " cannot be sent");
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        fail(EVENT_SUBMIT_VERIFICATION_CODE, "no SMS service: the code for " + phone + " cannot be checked");
    }

    private static void fail(final int event, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : handlers) {
                    handler.afterEvent(event, RESULT_ERROR, new Throwable(message));
                }
            }
        });
    }

    /**
     * Countries by the first letter of their Chinese-locale name: each entry is {name, calling code}. Only the
     * countries whose calling code the device knows are listed (here: China, +86, from its locale).
     */
    public static HashMap<Character, ArrayList<String[]>> getGroupedCountryList() {
        HashMap<Character, ArrayList<String[]>> groups = new HashMap<>();
        String name = Locale.CHINA.getDisplayCountry(Locale.CHINA);
        ArrayList<String[]> list = new ArrayList<>();
        list.add(new String[]{name, "86"});
        groups.put('Z', list);
        return groups;
    }
}
