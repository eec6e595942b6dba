package com.lanvalio.takephotoocr.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the main screen's four pages.
 */
public class BaseFragment extends Fragment {
}
