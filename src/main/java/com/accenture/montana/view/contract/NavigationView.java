/*
 * View contract that adds nothing beyond BaseView.
 */
package com.accenture.montana.view.contract;

public interface NavigationView extends BaseView {

}
