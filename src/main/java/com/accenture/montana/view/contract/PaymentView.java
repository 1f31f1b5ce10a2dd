/*
 * Payment screen contract: progress, success or failure, the wallet, an amount given both as text
 * and in cents, button visibility by id, messages, a count, a hint, and closing.
 */
package com.accenture.montana.view.contract;

import com.accenture.montana.model.wallet.WalletResponse;

public interface PaymentView extends BaseView {

    void showProgress();

    void hideProgress();

    void showSuccess();

    void showFailure();

    void showWallet(WalletResponse walletResponse, boolean isForced, boolean withMoney);

    void showAmount(String amount, long parsedCentAmount);

    void setOption(String buttonId, boolean visible);

    void showMessage(String message);

    void showCount(int count);

    void showHint(String hint);

    void close();
}
