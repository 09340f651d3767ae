/*
 * Base for case detail screens. By default onLoadFinished does nothing, and subclasses override it
 * to show a loaded case.
 */
package com.obdetia.android.cases;

import com.obdetia.android.BaseFragment;
import com.obdetia.android.network.event.cases.CaseDetailResponseEvent;

public class BaseCaseDetailFragment extends BaseFragment {

    public void onLoadFinished(CaseDetailResponseEvent caseDetailResponseEvent) {

    }
}
