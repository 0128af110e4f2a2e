/*
 * Static helpers that find which of the app's processes the code runs in, by matching the current
 * pid against ActivityManager's list of running processes. They also check whether a uid belongs
 * to this package.
 */
package app.vpn.transport;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class ProcessUtils {

    /**
     * Returns an empty string when the service or the process list is unavailable, or when no
     * entry has the current pid.
     */
    public static String getCurrentProcessName(Context ctx) {
        int pid = Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return processName;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return processName;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                processName = process.processName;
                break;
            }
        }
        return processName;
    }

    public static boolean isMainProcess(Context context) {
        String processName = getCurrentProcessName(context);
        // True only when the process name equals the package name exactly.
        return context.getPackageName().equals(processName);
    }

    public static boolean isUidOwnedByApp(Context context, int uid) {
        // May be null, and then the method returns false.
        String[] packages = context.getPackageManager().getPackagesForUid(uid);
        if (packages != null) {
            String packageName = context.getPackageName();
            for (String pkg : packages) {
                if (pkg.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isVpnProcess(Context context) {
        String processName = getCurrentProcessName(context);
        int id = context.getResources().getIdentifier(
                "vpn_process_name", "string", context.getPackageName());
        String vpnProcessName = context.getResources()
                .getString(id);
        // With package "com.example.app" and resource ":vpn" this gives "com.example.app:vpn"; a
        // full name stored in the resource is matched by the second test.
        String expected = context.getPackageName() + vpnProcessName;
        return expected.equals(processName) || vpnProcessName.equals(processName);
    }
}
