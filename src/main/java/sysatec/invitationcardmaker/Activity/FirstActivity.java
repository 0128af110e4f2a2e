/*
 * Shows a menu of invitation categories as image tiles. Tapping a tile stores a numeric category
 * in the public static selectedCardType and opens SelectCardActivity. The general, anniversary,
 * engagement, baby shower and house party tiles first show an interstitial ad, and they record the
 * category and navigate only when the ad's dismiss callback runs. The other category tiles
 * navigate at once, and the album tile opens the saved-creations gallery instead. onCreate must
 * call initViews before it starts the slide animations, because the animations use the image
 * fields that initViews fills.
 */
package sysatec.invitationcardmaker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdManager;
import com.personal.adsdk.DismissCallback;

import sysatec.invitationcardmaker.SysaTecSplash.Activity.MainActivity;
import sysatec.invitationcardmaker.R;

public class FirstActivity extends AppCompatActivity implements View.OnClickListener
{
    ImageView generalImage,birthdayImage,anniversaryImage,weddingImage,engagementImage,partyImage,babyShowerImage,reunionImage,houseWarmingImage,albumImage;
    /**
     * Category index from 0 to 8, in the order of the cases in onClick (0 general, 1 birthday, 2
     * anniversary, 3 wedding, 4 engagement, 5 party, 6 baby shower, 7 reunion, 8 house party). It
     * is static, so its value outlives this activity instance, and it starts at 0.
     */
    public static int selectedCardType = 0;
    /**
     * Two Animation objects are each started on several tiles, alternating left and right.
     */
    Animation slideLeftAnimation,slideRightAnimation;
    /**
     * Binds each tile and registers this activity as its listener, so every tap arrives in
     * onClick. It must run after setContentView, because findViewById searches the inflated
     * layout.
     */
    private void initViews()
    {
        generalImage = findViewById(R.id.iv_general);
        generalImage.setOnClickListener(this);
        birthdayImage = findViewById(R.id.iv_birthday);
        birthdayImage.setOnClickListener(this);
        anniversaryImage = findViewById(R.id.iv_anniversary);
        anniversaryImage.setOnClickListener(this);
        weddingImage = findViewById(R.id.iv_wedding);
        weddingImage.setOnClickListener(this);
        engagementImage = findViewById(R.id.iv_enagegement);
        engagementImage.setOnClickListener(this);
        partyImage = findViewById(R.id.iv_party);
        partyImage.setOnClickListener(this);
        babyShowerImage = findViewById(R.id.iv_babyshower);
        babyShowerImage.setOnClickListener(this);
        reunionImage = findViewById(R.id.iv_reunion);
        reunionImage.setOnClickListener(this);
        houseWarmingImage = findViewById(R.id.iv_houseparty);
        houseWarmingImage.setOnClickListener(this);
        albumImage = findViewById(R.id.album);
        albumImage.setOnClickListener(this);
    }
    /**
     * Back opens MainActivity instead of the default behaviour, and this activity is not
     * finished here.
     */
    @Override
    public void onBackPressed()
    {
        startActivity(new Intent(this,MainActivity.class));
    }
    @Override
    public void onClick(View view) {
        // Built once before the switch and captured by the anonymous callbacks below, which is why
        // it is final.
        final Intent intent = new Intent(FirstActivity.this,SelectCardActivity.class);
        switch (view.getId())
        {
            case R.id.iv_general :
                // In the ad-gated cases the type is set inside onClosed, not before the ad. Until
                // the ad is dismissed, selectedCardType keeps its earlier value, and if onClosed
                // never runs, no screen opens.
                AdManager.getInstance(this).showInterstitialWithCallback(R.mipmap.ic_launcher, this, new DismissCallback()
                {
                    @Override
                    public void onClosed() {
                        selectedCardType = 0;
                        startActivity(intent);
                    }
                });
                break;
            // Birthday, wedding, party and reunion skip the ad and set the type just before
            // starting the intent.
            case R.id.iv_birthday : selectedCardType = 1;
                startActivity(intent);
                break;
            case R.id.iv_anniversary :
                AdManager.getInstance(this).showInterstitialWithCallback(R.mipmap.ic_launcher, this, new DismissCallback()
                {
                    @Override
                    public void onClosed() {
                        selectedCardType = 2;
                        startActivity(intent);
                    }
                });
                break;
            case R.id.iv_wedding : selectedCardType = 3;
                startActivity(intent);
                break;
            case R.id.iv_enagegement :
                AdManager.getInstance(this).showInterstitialWithCallback(R.mipmap.ic_launcher, this, new DismissCallback()
                {
                    @Override
                    public void onClosed() {
                        selectedCardType = 4;
                        startActivity(intent);
                    }
                });
                break;
            case R.id.iv_party : selectedCardType = 5;
                startActivity(intent);
                break;
            case R.id.iv_babyshower :
                AdManager.getInstance(this).showInterstitialWithCallback(R.mipmap.ic_launcher, this, new DismissCallback()
                {
                    @Override
                    public void onClosed() {
                        selectedCardType = 6;
                        startActivity(intent);
                    }
                });
                break;
            case R.id.iv_reunion : selectedCardType = 7;
                startActivity(intent);
                break;
            case R.id.iv_houseparty :
                AdManager.getInstance(this).showInterstitialWithCallback(R.mipmap.ic_launcher, this, new DismissCallback()
                {
                    @Override
                    public void onClosed() {
                        selectedCardType = 8;
                        startActivity(intent);
                    }
                });
                break;
            // The album tile leaves selectedCardType unchanged and does not use the prepared
            // intent.
            case R.id.album:
                startActivity(new Intent(FirstActivity.this, My_Creation_Activity.class));
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extra);
        initViews();
        // Uses the entry at index 1 of admobBannerIds for the banner slot in this layout.
        AdManager.getInstance(this).showBanner(findViewById(R.id.bannerad),AdManager.admobBannerIds[1], "");
        // Resets the static previousCardData each time this menu is created.
        EnterDetailsActivity.previousCardData=null;
        // The animations load through the application context. The left animation goes to tiles 0,
        // 2, 4, 6 and 8, and the right one to tiles 1, 3, 5 and 7, while the album tile gets none.
        slideLeftAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_to_left);
        slideRightAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_to_right);
        generalImage.startAnimation(slideLeftAnimation);
        birthdayImage.startAnimation(slideRightAnimation);
        anniversaryImage.startAnimation(slideLeftAnimation);
        weddingImage.startAnimation(slideRightAnimation);
        engagementImage.startAnimation(slideLeftAnimation);
        partyImage.startAnimation(slideRightAnimation);
        babyShowerImage.startAnimation(slideLeftAnimation);
        reunionImage.startAnimation(slideRightAnimation);
        houseWarmingImage.startAnimation(slideLeftAnimation);
    }
}
