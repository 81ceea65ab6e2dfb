package com.norbetra.arsamall.bean.common;

import com.norbetra.arsamall.view.dialog.WheelViewDialog2;

/**
 * A goods type for needs (filter wheel, category select dialog). The wheel shows its name; select is
 * only the dialog's local choice state.
 */
public class CategoryBean implements WheelViewDialog2.WheelViewItemText {

    private String id;
    private String name;
    /**
     * Local dialog state only, false on each new instance. An instance reused in the dialog keeps
     * its last choice.
     */
    private boolean select = false;

    @Override
    public String getText() {
        // The wheel label is the name, so renaming changes what the wheel shows.
        return name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
