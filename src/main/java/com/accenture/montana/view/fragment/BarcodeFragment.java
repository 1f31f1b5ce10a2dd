package com.accenture.montana.view.fragment;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;

import com.accenture.montana.di.ViewInjector;
import com.accenture.montana.model.GameType;
import com.accenture.montana.model.PlayBoard;
import com.accenture.montana.presenter.UserPresenter;
import com.accenture.montana.util.DialogHelper;
import com.accenture.montana.util.Navigator;
import com.accenture.montana.util.NumberUtils;
import com.accenture.montana.util.TicketBarcodes;
import com.accenture.montana.view.activity.NavigationActivity;
import com.accenture.montana.view.contract.BarcodeView;
import com.crashlytics.android.Crashlytics;
import com.intralot.montana.app.android.R;
import com.accenture.montana.text.spans.StyledText;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;

import java.util.ArrayList;

/**
 * Shows a barcode and its price, either for a group of saved slips or for the current playslip.
 */
public class BarcodeFragment extends BaseFragment implements BarcodeView {
    @BindView(R.id.imageview_barcode)
    ImageView imageViewBarcode;
    @BindView(R.id.textview_price)
    TextView textViewPrice;

    @Inject
    UserPresenter barcodePresenter;

    private PlayBoard playslip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateRootView(R.layout.fragment_barcode, inflater, container);
        // The bundle comes from the host activity's intent under "fragmentData". If "savedSlips"
        // is absent, the single-slip path below is used.
        Bundle data = getActivity().getIntent().getBundleExtra("fragmentData");
        ArrayList groupedSlips = (ArrayList) data.getSerializable("savedSlips");

        // An exception from either path shows the error dialog and returns a null view, so nothing
        // is drawn.
        try {
            // if we have priorly grouped slips sent as argument, draw code from them
            if (groupedSlips != null) {
                String barcode = TicketBarcodes.joinBarcodes(groupedSlips);
                showBarcodeText(barcode);
                // The price shown is the sum over every grouped slip.
                int totalPrice = TicketBarcodes.sumBarcodeValues(groupedSlips);
                showPrice(totalPrice);
            } else {    // otherwise, use the current playslip
                playslip = barcodePresenter.getCurrentPlaySlip();
                renderBarcode();
                showSlipPrice();
            }
        } catch (Exception e) {
            showGroupingError(e);
            return null;
        }

        return rootView;
    }

    @Override
    protected void injectComponent(ViewInjector injector) {
        injector.injectBarcodeFragment(this);
        bindPresenter(barcodePresenter, this);
    }

    /**
     * Generates a barcode of the current playslip and renders it into the UI
     */
    private void renderBarcode() {
        imageViewBarcode.setImageBitmap(TicketBarcodes.createTicketBitmap(TicketBarcodes.getCurrentGame(), playslip));
    }

    /**
     * renders a barcode made from the joined barcodes of multiple tickets
     *
     * @param barcode joined barcode text
     */
    private void showBarcodeText(String barcode) {
        // Logs the full joined barcode text at info level.
        Log.i("BARCODE CREATED", barcode);
        imageViewBarcode.setImageBitmap(TicketBarcodes.encodeQrBitmap(barcode));
    }

    /**
     * shows the given price
     *
     * @param price new price
     */
    private void showPrice(int price) {
        textViewPrice.setText(getString(R.string.create_playslip_price,
                NumberUtils.formatCurrency(price)));
    }

    /**
     * compute and show price for a current slip
     */
    private void showSlipPrice() {
        // For fantasy games, the slip's draw count index must fall inside that game's price table.
        long price;
        // fantasy games look the price up in the game's price table
        if (TicketBarcodes.getCurrentGame() == GameType.FANTASY_FOOTBALL ||
                TicketBarcodes.getCurrentGame() == GameType.FANTASY_RACING)
            price = TicketBarcodes.getCurrentGame().getPrices()[playslip.getDrawCountIndex()];
        else // all other games compute the amount from the slip
            price = TicketBarcodes.computePrizeAmount(TicketBarcodes.getCurrentGame(), playslip, null);
        textViewPrice.setText(getString(R.string.create_playslip_price,
                NumberUtils.formatCurrency(price)));
    }


    /**
     * reports an exception thrown while building the barcode and shows an error dialog
     *
     * @param e thrown exception
     */
    private void showGroupingError(Exception e) {
        // The exception is logged before the dialog appears, so it is recorded whether or not the
        // dialog is ever dismissed.
        Crashlytics.logException(e);
        StyledText description = new StyledText()
                .appendWithSpan(getString(R.string.saved_playslips_dialog_failed_grouping),
                        new CalligraphyTypefaceSpan(Typeface.createFromAsset(getContext().getAssets(),
                                getContext().getString(R.string.font_path_bold))));
        DialogHelper.showOneButtonDialog(getActivity(), description, getString(R.string.dialog_got_it), null,
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Any dismissal, by the button or otherwise, opens the playslips screen.
                        Navigator.navigate(getActivity(), NavigationActivity.class, false,
                                getString(R.string.fragment_playslips), null);
                    }
                });
    }
}
