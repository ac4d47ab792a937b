package belrovan.muralsmap.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import belrovan.muralsmap.R;
import belrovan.muralsmap.fragment.DetailFragment;

/**
 * Shows the mural passed under "BUNDLE_MURAL" in a {@link DetailFragment}.
 */
public class DetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            // The fragment reads the mural from its arguments, which survive recreation; without
            // the extra it gets null.
            arguments.putSerializable("BUNDLE_MURAL", getIntent().getSerializableExtra("BUNDLE_MURAL"));
            DetailFragment fragment = new DetailFragment();
            fragment.setArguments(arguments);
            // Added only on a first start; a second add would stack two fragments.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.detail_container, fragment)
                    .commit();
        }
    }
}
