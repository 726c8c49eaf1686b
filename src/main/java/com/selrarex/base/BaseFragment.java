package com.selrarex.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    /**
     * Loads the page's content again.
     */
    public void flush() {
    }

    /**
     * Returns the page to its first screen.
     */
    public void goFirst() {
    }
}
