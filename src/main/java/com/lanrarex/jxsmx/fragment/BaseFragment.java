/*
 * Adds nothing to the platform Fragment, so subclasses behave exactly as Fragment does.
 */
package com.lanrarex.jxsmx.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
