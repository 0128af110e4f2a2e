/*
 * Lets the user pick or edit a card title and message before entering details. onCreate loads a
 * pair of string arrays that matches FirstActivity.selectedCardType and shows entry 0 of each in
 * the edit fields. The arrow buttons step titleIndex and messageIndex through their arrays,
 * wrapping at both ends, and each press replaces whatever the user typed. Next sends the trimmed
 * text of both fields, not the array entries, to EnterDetailsActivity as the extras "sTitle" and
 * "sMessage", so manual edits are kept.
 */
package sysatec.invitationcardmaker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import sysatec.invitationcardmaker.R;
import sysatec.invitationcardmaker.classes.CustomButton;
import sysatec.invitationcardmaker.classes.CustomEditText;
import sysatec.invitationcardmaker.classes.CustomTextView;

public class SelectTitleActivity extends AppCompatActivity {

    CustomTextView tvSetTitle, tvSetTitlePreview, tvMsgTitle, tvSetMsgPreview;
    CustomEditText edtTitle, edtMessage;
    ImageView btnTitleLeft, btnTitleRight, btnMsgLeft, btnMsgRight;
    CustomButton nextButton;
    /**
     * Chosen once in onCreate by card type. Entry 0 of each is shown at start, so each array needs
     * at least one entry.
     */
    String[] titleArray;
    String[] contentArray;
    /**
     * Current positions in titleArray and contentArray. They move independently and change only
     * through the arrow buttons.
     */
    int titleIndex = 0;
    int messageIndex = 0;
    /**
     * Looks up every view and applies its font. onCreate must call it after setContentView and
     * before adding any listener, since the listeners are set on these references.
     */
    private void initViews() {
        tvSetTitle = findViewById(R.id.tv_set_title);
        tvSetTitle.setTextWithFont(R.string.select_title, "fonts/HoboStd.otf");
        tvSetTitlePreview = findViewById(R.id.tv_set_title_preview);
        tvSetTitlePreview.setTextWithFont(R.string.title_preview, "fonts/bodyFont.ttf");
        tvMsgTitle = findViewById(R.id.tv_msg_title);
        tvMsgTitle.setTextWithFont(R.string.select_message, "fonts/HoboStd.otf");
        tvSetMsgPreview = findViewById(R.id.tv_set_msg_preview);
        tvSetMsgPreview.setTextWithFont(R.string.message_preview, "fonts/bodyFont.ttf");
        edtTitle = findViewById(R.id.edt_title);
        edtMessage = findViewById(R.id.edt_meg);
        btnTitleLeft = findViewById(R.id.btn_left_title);
        btnTitleRight = findViewById(R.id.btn_right_title);
        btnMsgRight = findViewById(R.id.btn_msg_right);
        btnMsgLeft = findViewById(R.id.btn_mrg_left);
        nextButton = findViewById(R.id.btn_next5);
        nextButton.setTextWithFont(R.string.next,"fonts/HoboStd.otf");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_title);

        // Inflated with no parent from the title_preview layout, only to set the font and text of
        // its tv_actionbar_title view.
        LayoutInflater inflator = LayoutInflater.from(SelectTitleActivity.this);
        View v = inflator.inflate(R.layout.title_preview, null);
        CustomTextView tv_actionbarTitle =
                v.findViewById(R.id.tv_actionbar_title);
        tv_actionbarTitle.setTextWithFont(R.string.activity_select_title,"fonts/ARLRDBD.TTF");

        initViews();

        // Card types 0 to 8 each choose a matching pair of title and content arrays. The two
        // arrays of a pair are indexed separately, so their lengths may differ.
        if (FirstActivity.selectedCardType == 0) {
            titleArray = getResources().getStringArray(R.array.TitleGeneral);
            contentArray = getResources().getStringArray(R.array.ContentGeneral);
        } else if (FirstActivity.selectedCardType == 1) {
            titleArray = getResources().getStringArray(R.array.TitleBirthday);
            contentArray = getResources().getStringArray(R.array.ContentBirthday);
        } else if (FirstActivity.selectedCardType == 2) {
            titleArray = getResources().getStringArray(R.array.TitleAnniversary);
            contentArray = getResources().getStringArray(R.array.ContentAnniversary);
        } else if (FirstActivity.selectedCardType == 3) {
            titleArray = getResources().getStringArray(R.array.TitleMarriage);
            contentArray = getResources().getStringArray(R.array.ContentMarriage);
        }
        else if (FirstActivity.selectedCardType == 4) {
            titleArray = getResources().getStringArray(R.array.Titleengage);
            contentArray = getResources().getStringArray(R.array.Contentengage);
        }
        else if (FirstActivity.selectedCardType == 5) {
            titleArray = getResources().getStringArray(R.array.Titleparty);
            contentArray = getResources().getStringArray(R.array.Contentparty);
        }
        else if (FirstActivity.selectedCardType == 6) {
            titleArray = getResources().getStringArray(R.array.Titlebabyshower);
            contentArray = getResources().getStringArray(R.array.Contentbabyshower);
        }
        else if (FirstActivity.selectedCardType == 7) {
            titleArray = getResources().getStringArray(R.array.Titlereunion);
            contentArray = getResources().getStringArray(R.array.Contentreunion);
        }
        else if (FirstActivity.selectedCardType == 8) {
            titleArray = getResources().getStringArray(R.array.Titlehouse);
            contentArray = getResources().getStringArray(R.array.Contenthouse);
        }

        // Both fields start at index 0, which matches the initial values of titleIndex and
        // messageIndex.
        edtTitle.setTextWithFont(titleArray[0], "fonts/times.ttf");
        edtMessage.setTextWithFont(contentArray[0], "fonts/times.ttf");

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field text at click time, so typed edits are sent rather than the
                // array entry. trim removes leading and trailing spaces.
                startActivity(new Intent(SelectTitleActivity.this, EnterDetailsActivity.class)
                        .putExtra("sTitle", edtTitle.getText().toString().trim())
                        .putExtra("sMessage", edtMessage.getText().toString().trim()));
            }
        });

        btnTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stepping left from 0 gives -1, which wraps to the last entry; for example, with
                // 4 titles, 0 becomes 3.
                titleIndex--;
                if (titleIndex == -1) titleIndex = titleArray.length - 1;
                edtTitle.setTextWithFont(titleArray[titleIndex], "fonts/times.ttf");
            }
        });
        btnTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stepping past the last index wraps to 0; for example, with 4 titles, 3 becomes
                // 0.
                titleIndex++;
                if (titleIndex > (titleArray.length - 1)) titleIndex = 0;
                edtTitle.setTextWithFont(titleArray[titleIndex], "fonts/times.ttf");
            }
        });

        btnMsgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wraps the same way as the title arrows, using contentArray's own length.
                messageIndex++;
                if (messageIndex > contentArray.length - 1) messageIndex = 0;
                edtMessage.setTextWithFont(contentArray[messageIndex], "fonts/times.ttf");
            }
        });

        btnMsgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stepping left from the first message wraps to the last one in contentArray.
                messageIndex--;
                if (messageIndex == -1) messageIndex = contentArray.length - 1;
                edtMessage.setTextWithFont(contentArray[messageIndex], "fonts/times.ttf");
            }
        });
    }

}
