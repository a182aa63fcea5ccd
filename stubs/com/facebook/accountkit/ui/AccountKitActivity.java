// Stand-in for Facebook AccountKit's AccountKitActivity: asks for a phone number and signs it in (no SMS can be sent
// here), returning an AccountKitLoginResult; Back returns a cancelled one.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;

public class AccountKitActivity extends Activity {
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";

    public enum ResponseType { TOKEN }

    public enum TitleType { APP_NAME }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the title type is read; the login and response types change nothing here, whereas
        // AccountKit returns an access token or an authorization code by response type.
        AccountKitConfiguration configuration =
                (AccountKitConfiguration) getIntent().getSerializableExtra(ACCOUNT_KIT_ACTIVITY_CONFIGURATION);
        if (configuration != null && configuration.titleType == TitleType.APP_NAME)
            setTitle(getApplicationInfo().loadLabel(getPackageManager()));
        EditText phone = new EditText(this);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        phone.setHint("Phone number");
        Button next = new Button(this);
        next.setText("Next");
        next.setOnClickListener(v -> {
            String number = phone.getText().toString().replaceAll("[^+0-9]", "");
            if (number.replace("+", "").isEmpty()) {
                phone.setError("Phone number");
                return;
            }
            AccountKit.loggedIn(number);
            finishWith(RESULT_OK, new AccountKitLoginResult(null, false));
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(phone);
        layout.addView(next);
        setContentView(layout);
        AccountKit.loginStarted(this);
    }

    @Override
    public void onBackPressed() { finishWith(RESULT_CANCELED, new AccountKitLoginResult(null, true)); }

    private void finishWith(int resultCode, AccountKitLoginResult result) {
        setResult(resultCode, new Intent().putExtra(AccountKitLoginResult.RESULT_KEY, result));
        finish();
    }
}
