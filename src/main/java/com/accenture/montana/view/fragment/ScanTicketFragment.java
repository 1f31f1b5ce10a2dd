/*
 * Ticket-scanning screen. Once camera permission is granted, the barcode scanner decodes tickets,
 * and handleResult passes each code to TicketStatusPresenter. The presenter answers through
 * showLoading and hideLoading, then either showDrawStatus, which opens a result dialog, or
 * showError. Dismissing either dialog resumes scanning. The lifecycle callbacks start the scanner
 * on start, wake-up, renewed visibility and permission grant, and stop it on stop, invisibility
 * and view destruction.
 */
package com.accenture.montana.view.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindView;

import com.accenture.montana.di.ViewInjector;
import com.accenture.montana.model.DrawStatus;
import com.accenture.montana.presenter.TicketStatusPresenter;
import com.accenture.montana.tools.permission.PermissionCallback;
import com.accenture.montana.util.DialogHelper;
import com.accenture.montana.util.Navigator;
import com.accenture.montana.util.TicketResultMessages;
import com.accenture.montana.view.activity.NavigationActivity;
import com.accenture.montana.view.contract.ScanTicketView;
import com.accenture.montana.view.custom.BarcodeScanner;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.Result;
import com.intralot.montana.app.android.R;
import com.accenture.montana.text.spans.StyledText;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanTicketFragment extends BaseFragment implements PermissionCallback,ScanTicketView, ZXingScannerView.ResultHandler{

    /**
     * injectScanTicketFragment fills this field, and injectComponent then binds it to this view.
     */
    TicketStatusPresenter presenter;

    @BindView(R.id.textview_bottom)
    TextView textViewBottom;

    @BindView(R.id.barcode_scanner)
    BarcodeScanner barcodeScanner;

    @BindView(R.id.spin_kit)
    SpinKitView spinKit;

    /**
     * Obtained in onCreateView; each displayed result logs a scan_ticket event through it.
     */
    private FirebaseAnalytics analytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflateRootView(R.layout.fragment_scan_ticket, inflater, container);
        analytics = FirebaseAnalytics.getInstance(getActivity());

        // Uses the bound textViewBottom, so this must come after inflateRootView.
        textViewBottom.setText(getString(R.string.scan_ticket_bottom_text));

        // Scanning does not start here: onGranted starts it, and onDenied only shows a toast,
        // leaving the scanner idle.
        requestPermission(new String[]{Manifest.permission.CAMERA}, this);
        return rootView;
    }

    @Override
	public void onDestroyView() {
        // The null checks cover lifecycle calls that come after the binding's unbind has cleared
        // barcodeScanner.
        if (barcodeScanner != null){
            // Stops the camera before super.onDestroyView tears the view down.
            barcodeScanner.stopScanning();
        }
        super.onDestroyView();
	}

    @Override
    public void onStart() {
        super.onStart();
        if (barcodeScanner != null) {
            // Passing this makes the fragment the ResultHandler that receives decoded codes.
            barcodeScanner.startScanning(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (barcodeScanner != null) {
            barcodeScanner.stopScanning();
        }
    }

    @Override
    public void onWakeUp() {
        super.onWakeUp();
        if (barcodeScanner != null) {
            barcodeScanner.startScanning(this);
        }
    }

    @Override
    public void onVisibleAgain() {
        super.onVisibleAgain();
        if (barcodeScanner != null) {
            barcodeScanner.startScanning(this);
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        if (barcodeScanner != null) {
            barcodeScanner.stopScanning();
        }
    }

	@Override
	protected void injectComponent(ViewInjector injector) {
		injector.injectScanTicketFragment(this);
		bindPresenter(presenter, this);
	}

    @Override
    public void onGranted() {
        if (barcodeScanner != null) {
            barcodeScanner.startScanning(this);
        }
    }

    @Override
    public void onDenied() {
	    showToast(R.string.permission_camera_denied);
    }

	@Override
	public void handleResult(Result rawResult) {
		final String number = rawResult.getText();
		// Logs the barcode format and the decoded text at verbose level under the base class tag.
		Log.v(tag, rawResult.getBarcodeFormat().toString() + ": " + number);
		
		// Scanning is not resumed here; only dismissing the result or error dialog resumes it.
		presenter.fetchTicketStatus(number);
	}

    @Override
    public void showLoading() {
        spinKit.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        spinKit.setVisibility(View.GONE);
    }

    @Override
    public void showDrawStatus(DrawStatus drawStatus) {
        analytics.logEvent("scan_ticket", new Bundle());
	    // The pair holds the styled dialog text and a flag; when the flag is true the dialog gets
	    // a find-retailer button label, otherwise null is passed in its place.
	    final Pair<StyledText, Boolean> result = TicketResultMessages.buildTicketResultMessage(getActivity(), drawStatus);
	    DialogHelper.showOneButtonDialog(
			    getActivity(),
			    result.first,
			    result.second ? getString(R.string.scan_ticket_result_dialog_find_retailer) : null,
			    new View.OnClickListener() {
				    @Override
				    public void onClick(View view) {
					    final String fragment = getString(R.string.fragment_locate_retailer);
					    // Opens the locate-retailer fragment with no data bundle.
					    Navigator.navigate(getActivity(), NavigationActivity.class, false, fragment, null);
				    }
			    },
			    new DialogInterface.OnDismissListener() {
				    @Override
				    public void onDismiss(DialogInterface dialog) {
					    // Scanning resumes on dismissal, however the dialog is closed.
					    barcodeScanner.resumeScanning(ScanTicketFragment.this);
				    }
			    }
	    );
    }

    @Override
    public void showError(String reason) {
        // One exact reason string is swapped for the localized see-clerk message; any other reason
        // is shown unchanged.
        if ("Transaction Message Failed".equals(reason)) {
            reason = getString(R.string.scan_ticket_result_dialog_message_see_clerk);
        }
        showMessage(reason, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                barcodeScanner.resumeScanning(ScanTicketFragment.this);
            }
        });
    }
}
