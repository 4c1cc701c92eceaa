/*
 * Base for activities. onCreate stores the activity itself in a public field and replaces the
 * StrictMode VM policy with an empty one. It then builds a BetterActivityResult around a
 * StartActivityForResult contract, which subclasses use to launch screens for results.
 */
package app.keyboard.events;

import android.app.Activity;
import android.os.Bundle;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;


import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity extends AppCompatActivity {
    public Activity activity;
    public BetterActivityResult betterActivityResult;

    /**
     * Until onCreate has assigned the field, this throws Kotlin's uninitialized-property exception
     * naming mActivity. The throw null after it is never reached.
     */
    public final Activity getActivity() {
        Activity activity = this.activity;
        if (activity != null) {
            return activity;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = this;
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        ActivityResultContracts.StartActivityForResult options = new ActivityResultContracts.StartActivityForResult();
        this.betterActivityResult = new BetterActivityResult(this, options);
    }
}
