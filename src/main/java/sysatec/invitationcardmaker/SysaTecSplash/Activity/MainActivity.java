/*
 * Home screen: it stores the display size, wires the start and album buttons, fills a grid of
 * other apps from cached or freshly downloaded JSON, and loads a native ad, showing a banner
 * layout instead when offline. Splash data moves from fetchSplashData into the preferences (the
 * JSON plus a fetch time), then through checkSplashCache to showMoreApps, which fills three static
 * parallel lists and the grid adapter. On API 23 and later the start button opens FirstActivity
 * only once storage permissions are granted, and refusals are handled in
 * onRequestPermissionsResult. Back presses either hand off to BackActivity or need a second press
 * within two seconds.
 */
package sysatec.invitationcardmaker.SysaTecSplash.Activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.snackbar.Snackbar;

import splashkit.moreapps.common.adapter.AppGridAdapter;
import splashkit.moreapps.common.util.PreferenceStore;
import splashkit.moreapps.common.util.SplashApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sysatec.invitationcardmaker.Activity.FirstActivity;
import sysatec.invitationcardmaker.Activity.My_Creation_Activity;
import sysatec.invitationcardmaker.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * The three static lists run in parallel: index i in each describes the same app, and grid
     * position i maps to appLinks at i. showMoreApps clears and refills them.
     */
    public static ArrayList<String> iconUrls = new ArrayList();
    public static ArrayList<String> appNames = new ArrayList();
    public static ArrayList<String> appLinks = new ArrayList();
    /**
     * Looked up again in loadNativeAd and in onAdLoaded, so it does not depend on bindViews.
     */
    private LinearLayout nativeAdContainer;
    private NativeAd nativeAd;
    ImageView startButton, albumButton;
    GridView moreAppsGrid;
    private LinearLayout bannerLayout;
    private PreferenceStore preferences;
    /**
     * Milliseconds between now and the last saved fetch time. hoursSinceFetch is that value in
     * whole hours, cut down toward zero.
     */
    private long timeDifference = 0L;
    private int hoursSinceFetch = 0;
    /**
     * Becomes true once a fetch succeeds in this instance. It stops showMoreApps from starting
     * another fetch when the data is still empty.
     */
    private boolean isFetched = false;
    /**
     * Set only when at least one app entry was parsed. It decides whether onBackPressed hands off
     * to BackActivity.
     */
    private boolean hasMoreApps = false;
    /**
     * Within this class this field is only ever set to 0, in its initializer and in onCreate.
     */
    int exitState = 0;
    /**
     * True for two seconds after a first back press that did not exit.
     */
    boolean backPressedOnce = false;

    /**
     * Must run after setContentView, because every lookup reads the inflated activity_splash
     * layout. Both buttons report to this activity's onClick, which dispatches on the view id.
     */
    private void bindViews()
    {
        this.bannerLayout = findViewById(R.id.banner_layout);
        this.moreAppsGrid = findViewById(R.id.gvMoreApps);
        this.startButton = findViewById(R.id.start);
        this.startButton.setOnClickListener(this);
        this.albumButton = findViewById(R.id.album);
        this.albumButton.setOnClickListener(this);
    }

    /**
     * The request runs on a new thread. Its success path stores the answer and goes back through
     * checkSplashCache, so the grid is refreshed from the preferences rather than straight from
     * the response.
     */
    private void fetchSplashData()
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // The request path is a fixed prefix followed by the app code from AppConfig.
                SplashApi.request("", "splash_33/" + AppConfig.appCode, false, new SplashApi.SplashCallback()
                {
                    @Override
                    public void onSuccess(int statusCode, String response)
                    {
                        // This must be set before checkSplashCache runs. If the new answer is
                        // empty or has an empty "data" array, showMoreApps sees isFetched and
                        // stops instead of fetching again in a loop.
                        MainActivity.this.isFetched = true;
                        System.out.println("Response-" + response);
                        System.out.println("Code-" + statusCode);
                        // Order matters here: the JSON and then the fetch time are saved before
                        // checkSplashCache reads them. The time was just written, so
                        // hoursSinceFetch comes out as 0 and checkSplashCache goes straight to
                        // showMoreApps instead of fetching again.
                        MainActivity.this.preferences.putString("splash1_json", response);
                        MainActivity.this.saveFetchTime();
                        MainActivity.this.checkSplashCache();
                    }

                    // On failure nothing is stored, so the grid keeps whatever an earlier
                    // showMoreApps call gave it.
                    @Override
                    public void onFailure(int statusCode, String response)
                    {
                    }
                });
            }
        }).start();
    }

    private void openFirstActivity() {
        startActivity(new Intent(this, FirstActivity.class));
    }

    /**
     * Returns true only when both storage permissions are already granted. Otherwise it asks only
     * for the missing ones under request code 2000 and returns false, so the caller waits. For
     * example, if read is granted and write is not, the request holds write alone.
     */
    private boolean checkAndRequestPermissions() {
        int writePermission = androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int readPermission = androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        List listPermissionsNeeded = new ArrayList();

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (!listPermissionsNeeded.isEmpty()) {
            androidx.core.app.ActivityCompat.requestPermissions(this, (String[]) listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 2000);
            return false;
        }
        return true;
    }

    /**
     * With a network, the banner is made INVISIBLE (it keeps its space), the ad container is
     * shown, and the ad loads asynchronously; views are filled only when onAdLoaded fires. Without
     * a network, the banner is shown and the container is GONE.
     */
    private void loadNativeAd()
    {
        this.nativeAdContainer = findViewById(R.id.native_ad_container);
        this.bannerLayout = findViewById(R.id.banner_layout);
        if (this.isNetworkAvailable())
        {
            this.bannerLayout.setVisibility(View.INVISIBLE);
            this.nativeAdContainer.setVisibility(View.VISIBLE);
            // The placement id comes from the native_fb1 string resource.
            this.nativeAd = new NativeAd(this, this.getResources().getString(R.string.native_fb1));

            this.nativeAd.setAdListener(new com.facebook.ads.NativeAdListener()
            {
                @Override
                public void onAdClicked(Ad ad)
                {
                    Log.d("TAG", "Native ad clicked!");
                }
                

                @Override
                public void onAdLoaded(Ad ad)
                {
                    Log.d("TAG", "Native ad is loaded and ready to be displayed!");

                    MainActivity.this.nativeAdContainer = MainActivity.this.findViewById(R.id.native_ad_container);
                    LayoutInflater localLayoutInflater = LayoutInflater.from(MainActivity.this);

                    // Inflated with attachToRoot false so the container's layout params apply,
                    // then added by hand on the next line.
                    LinearLayout localLinearLayout = (LinearLayout)localLayoutInflater.inflate(R.layout.ad_unit, MainActivity.this.nativeAdContainer, false);

                    MainActivity.this.nativeAdContainer.addView(localLinearLayout);

                    ((LinearLayout)MainActivity.this.findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(MainActivity.this, MainActivity.this.nativeAd, true), 0);

                    AdIconView adIconView = localLinearLayout.findViewById(R.id.native_ad_icon);

                    TextView titleView = localLinearLayout.findViewById(R.id.native_ad_title);

                    MediaView mediaView = localLinearLayout.findViewById(R.id.native_ad_media);

                    TextView socialContextView = localLinearLayout.findViewById(R.id.native_ad_social_context);

                    TextView bodyView = localLinearLayout.findViewById(R.id.native_ad_body);

                    TextView sponsoredLabelView = localLinearLayout.findViewById(R.id.native_ad_sponsored_label);

                    Button localButton = localLinearLayout.findViewById(R.id.native_ad_call_to_action);

                    titleView.setText(MainActivity.this.nativeAd.getAdvertiserName());
                    bodyView.setText(MainActivity.this.nativeAd.getAdBodyText());
                    socialContextView.setText(MainActivity.this.nativeAd.getAdSocialContext());
                    // The button's visibility follows hasCallToAction. INVISIBLE keeps its space
                    // in the layout.
                    if (MainActivity.this.nativeAd.hasCallToAction()) {
                        localButton.setVisibility(View.VISIBLE);
                    } else {
                        localButton.setVisibility(View.INVISIBLE);
                    }

                    localButton.setText(MainActivity.this.nativeAd.getAdCallToAction());
                    sponsoredLabelView.setText(MainActivity.this.nativeAd.getSponsoredTranslation());
                    // Only the title and the call-to-action button are handed over as clickable
                    // views, together with the media and icon views the SDK renders into.
                    ArrayList localArrayList = new ArrayList();
                    localArrayList.add(titleView);
                    localArrayList.add(localButton);
                    MainActivity.this.nativeAd.registerViewForInteraction(localLinearLayout, mediaView, adIconView, localArrayList);
                }

                @Override
                public void onError(Ad ad, AdError adError)
                {
                    // On error nothing is added, so the container stays visible but empty and the
                    // banner stays hidden.
                    Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onLoggingImpression(Ad ad){
                    Log.d("TAG", "Native ad impression logged!");
                }

                @Override
                public void onMediaDownloaded(Ad ad){
                    Log.e("TAG", "Native ad finished downloading all assets.");
                }
            });

            this.nativeAd.loadAd();
        }
        else
        {
            this.bannerLayout.setVisibility(View.VISIBLE);
            this.nativeAdContainer.setVisibility(View.GONE);
        }
    }

    // Uses the cached splash data if it is less than 6 hours old or there is no network; otherwise refetches it.
    private void checkSplashCache() {
        Calendar calendar = Calendar.getInstance();
        // Same pattern as saveFetchTime, so the stored string parses back. Formatting now and
        // parsing it again cuts both times to whole seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String now = sdf.format(calendar.getTime());
        String fetchTime = this.preferences.getString("time_of_get_app_splash"); Date d1 = null;
        Date d2 = null;
        try {
            d1 = sdf.parse(now);
            // If the stored time cannot be parsed, the catch sets hoursSinceFetch to 0, and the
            // cache counts as fresh.
            d2 = sdf.parse(fetchTime);
            this.timeDifference = (d1.getTime() - d2.getTime());
            // Example: fetched at 10:00:00, it is now 15:59:59, so 21,599,000 ms divided by
            // 3,600,000 gives 5 and the cache is used. At 16:00:00 the result is 6 and a refetch
            // starts.
            this.hoursSinceFetch = ((int) (this.timeDifference / DateUtils.HOUR_IN_MILLIS));
        } catch (Exception e1) {
            e1.printStackTrace();
            this.hoursSinceFetch = 0;
        }

        // A stored time at least one full hour in the future gives a negative value, which falls
        // to the refetch branch. Less than an hour ahead truncates to 0 and counts as fresh.
        if ((this.hoursSinceFetch >= 0) && (this.hoursSinceFetch < 6)) {
            this.showMoreApps();
        }
        else {
            // Offline with stale data, showMoreApps still shows the old cache.
            if (this.isNetworkAvailable())
            {
                this.fetchSplashData();
            }
            else
                showMoreApps();
        }
    }

    /**
     * Saves the banner drawable into the media store and shares that image, together with the
     * share text from AppConfig, through a chooser. Its only caller is the request-code-4 path of
     * onRequestPermissionsResult.
     */
    private void shareApp() {
        Intent share = new Intent("android.intent.action.SEND");
        share.setType("image/*");
        share.putExtra("android.intent.extra.TEXT", AppConfig.shareMessage + " Created By :" + AppConfig.developerName);
        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(), R.drawable.banner), null, null));
        share.putExtra("android.intent.extra.STREAM", uri);
        startActivity(Intent.createChooser(share, "Share Image using"));
    }

    /**
     * The title argument is shown as the dialog message. Both buttons share one listener, which
     * tells them apart by its which argument.
     */
    private void showDialogOK(String title, DialogInterface.OnClickListener listener) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(title);
        builder.setPositiveButton("OK", listener);
        builder.setNegativeButton("Cancel", listener);
        builder.create().show();
    }

    private void showMoreApps()
    {
        // Reads the JSON that fetchSplashData stored. If nothing is cached and no fetch has
        // succeeded yet, a fetch starts at the end.
        String splashJson = this.preferences.getString("splash1_json");

        if (!TextUtils.isEmpty(splashJson))

        {
            try
            {
                JSONObject jObject1 = new JSONObject(splashJson);

                // optString gives an empty string for a missing key, so an absent or empty link
                // leaves the current AppConfig value in place.
                if ((jObject1.optString("ac_link") != null) && (!TextUtils.isEmpty(jObject1.optString("ac_link")))) {
                    AppConfig.accountLink = jObject1.optString("ac_link");
                }

                if ((jObject1.optString("privacy_link") != null) && (!TextUtils.isEmpty(jObject1.optString("privacy_link"))))
                {
                    AppConfig.privacyLink = jObject1.optString("privacy_link");
                    Log.e("privacy", jObject1.optString("privacy_link"));
                }
                // A missing "data" key throws JSONException; the catch only logs it, and the lists
                // and adapter stay as they were.
                JSONArray jArr = jObject1.getJSONArray("data");
                if (jArr.length() != 0)
                {
                    this.hasMoreApps = true;
                    // The lists are cleared only when the new array has entries, so an empty array
                    // keeps the previous apps on screen.
                    iconUrls.clear();
                    appNames.clear();
                    appLinks.clear();
                    // If any entry lacks one of the three keys, the loop throws partway through:
                    // the lists keep only the entries before it and the adapter is not replaced.
                    for (int i = 0; i < jArr.length(); i++)
                    {
                        JSONObject jsonObject = jArr.getJSONObject(i);

                        String appName = jsonObject.getString("application_name");

                        String app_link = jsonObject.getString("application_link");

                        String icon = jsonObject.getString("icon");

                        // Each icon name is appended to a fixed image base path to form its URL.
                        iconUrls.add("http://apps-server.example/images/" + icon);

                        appNames.add(appName);

                        appLinks.add(app_link);
                    }
                    // The adapter gets the static lists themselves, the same objects the click
                    // listener reads.
                    final AppGridAdapter adapter = new AppGridAdapter(this, appLinks, iconUrls, appNames);

                    // This method can be reached from the fetch callback, so the adapter is set
                    // through runOnUiThread.
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            MainActivity.this.moreAppsGrid.setAdapter(adapter);
                        }
                    });
                }
                else if (!this.isFetched)
                {
                    // A fetch starts only while none has succeeded, so an empty answer from the
                    // server does not cause repeated fetches.
                    fetchSplashData();
                }
            }
            catch (JSONException e)
            {

                e.printStackTrace();
            }

        }
        else if (!this.isFetched)
        {
            fetchSplashData();
        }
        // Set on every call, whatever the data. A click reads appLinks at the clicked position,
        // which depends on the grid order matching the list order.
        this.moreAppsGrid.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Uri localUri = Uri.parse(MainActivity.appLinks.get(position));

                Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
                try

                {
                    MainActivity.this.startActivity(localIntent);
                }

                catch (ActivityNotFoundException localActivityNotFoundException)
                {
                    // Thrown when no installed app can handle the link.
                    Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Reports true when the active network is connected or connecting. A null active network means
     * offline.
     */
    public boolean isNetworkAvailable()
    {
        ConnectivityManager localConnectivityManager = (ConnectivityManager)getSystemService("connectivity");

        NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();

        return (localNetworkInfo != null) && (localNetworkInfo.isConnectedOrConnecting());
    }

    /**
     * Writes the time in the same format, and under the same key, that checkSplashCache parses.
     */
    void saveFetchTime()
    {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String now = localSimpleDateFormat.format(calendar.getTime());
        this.preferences.putString("time_of_get_app_splash", now);
    }

    @Override
    public void onBackPressed()
    {
        if (isNetworkAvailable())
        {
            // When online and more-app data exists, it opens BackActivity with NEW_TASK and
            // CLEAR_TOP, finishes, and returns. When online without that data, control falls
            // through to the double-press code below.
            if ((!TextUtils.isEmpty(this.preferences.getString("exit_json")) || isNetworkAvailable()) && this.hasMoreApps) {
                if (this.exitState == 0)
                {
                    startActivity(new Intent(this, BackActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));

                    finish();
                }
                return;
            }
        }
        else
        {
            // Offline path: a second press while the flag is still set finishes the activity.
            if (this.backPressedOnce) {
                finish();
                super.onBackPressed();
            }
            this.backPressedOnce = true;
            Snackbar snackbar = Snackbar.make(this.bannerLayout, "click BACK again to exit", Snackbar.LENGTH_SHORT);

            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            Toast.makeText(this, "click BACK again to exit", Toast.LENGTH_LONG);
            // Clears the flag after 2000 ms, so a later press counts as a first press again.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run() {
                    MainActivity.this.backPressedOnce = false;
                }
            }, 2000L);
            return;
        }
        // Reached only when online with no more-app data. It repeats the offline double-press
        // behaviour.
        if (this.backPressedOnce) {
            finish();
            super.onBackPressed();
        }
        this.backPressedOnce = true;
        Snackbar snackbar = Snackbar.make(this.bannerLayout, "click BACK again to exit", Snackbar.LENGTH_SHORT);
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
        Toast.makeText(this, "click BACK again to exit", Toast.LENGTH_LONG);
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run() {
                MainActivity.this.backPressedOnce = false;
            }
        }, 2000L);
    }

    /**
     * Album opens the creations screen directly. Start checks permissions only on API 23 and
     * later, because below that level permissions are granted at install time.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {

            case R.id.album:
                startActivity(new Intent(this, My_Creation_Activity.class));
                break;
            case R.id.start:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    openFirstActivity();
                } else if (checkAndRequestPermissions()) {
                    openFirstActivity();
                } else {
                    // Permissions were requested, so nothing opens now; the answer arrives in
                    // onRequestPermissionsResult under code 2000.
                    return;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Fullscreen is set on the window after the layout is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Display display = getWindowManager().getDefaultDisplay();
        // The display size goes into the shared AppConfig fields.
        AppConfig.displayWidth = display.getWidth();
        AppConfig.displayHeight = display.getHeight();
        this.exitState = 0;
        // Registers the device id from resources as an ad test device before any ad loads.
        AdSettings.addTestDevice(getResources().getString(R.string.device_id));
        // Must come before checkSplashCache, which reads the preferences at once; bindViews must
        // come before it too, because showMoreApps uses the grid.
        this.preferences = PreferenceStore.getInstance(this);
        bindViews();

        checkSplashCache();
        loadNativeAd();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Request code 4: a grant shares the app. A refusal asks again for read storage under code
        // 1, and only if read is not already granted.
        if (requestCode == 4) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareApp();
            } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
            } else {
                return;
            }
        } else if (requestCode == 2000) {
            // Both permissions are first set as granted, so one that is missing from the result
            // arrays counts as granted. The real results then overwrite them.
            Map perms = new HashMap();

            perms.put("android.permission.WRITE_EXTERNAL_STORAGE", Integer.valueOf(PackageManager.PERMISSION_GRANTED));
            perms.put("android.permission.READ_EXTERNAL_STORAGE", Integer.valueOf(PackageManager.PERMISSION_GRANTED));
            // An empty result, such as from an interrupted request, does nothing.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], Integer.valueOf(grantResults[i]));
                }

                if ((((Integer) perms.get("android.permission.WRITE_EXTERNAL_STORAGE")).intValue() != PackageManager.PERMISSION_GRANTED) || (((Integer) perms.get("android.permission.READ_EXTERNAL_STORAGE")).intValue() != PackageManager.PERMISSION_GRANTED))
                {
                    // If either permission still needs a rationale (refused but not blocked), a
                    // dialog explains it, and OK re-requests through checkAndRequestPermissions,
                    // which leads back here. Otherwise a toast points the user to the settings.
                    if ((androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) || (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")))
                    {
                        showDialogOK("Permission required for this app", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE){
                                    MainActivity.this.checkAndRequestPermissions();
                                }
                            }
                        });
                    }
                    else Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
