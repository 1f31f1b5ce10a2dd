/*
 * Base for one row of the draw result list. It holds a single draw model and leaves binding that
 * model into a row's view holder to each subclass. equals asks the other row's model isSameAs this
 * row's model. isSameModel and getModelId go by the model's date string, so two rows with the same
 * date count as the same model.
 */
package com.accenture.montana.view.adapter.item;

import androidx.recyclerview.widget.RecyclerView;

import com.accenture.montana.view.adapter.DrawResultAdapter;

/**
 * Holder is the type of the row's view holder. Model is the draw item
 * the row binds.
 */
public abstract class DrawResultModel<Holder extends RecyclerView.ViewHolder, Model extends DrawResultAdapter.DrawItem> {

    private Model model;

    public DrawResultModel(Model model) {
        this.model = model;
    }


    protected Model getModel() {
        return model;
    }

    public abstract void bindViewHolder(Holder viewHolder);

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DrawResultModel) {
            // The other row's model is the one called, so it must not be null here.
            return ((DrawResultModel) obj).model.isSameAs(this.getModel());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((model == null) ? 0 : model.hashCode());
        return result;
    }

    public boolean isSameModel(Object obj) {
        if (obj instanceof DrawResultModel) {
            // Dates are compared as strings with equals, so both must be written in exactly the
            // same form.
            return ((DrawResultModel) obj).model.getDate().equals(this.getModel().getDate());
        }
        return false;
    }

    public String getModelId() {
        return getModel().getDate();
    }

}
