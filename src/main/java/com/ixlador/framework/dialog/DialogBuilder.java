package com.ixlador.framework.dialog;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogBuilder {


    public final CharSequence title;

    /**
     * Defaults to NEUTRAL with a layout weight of 1.0.
     */
    public ActionType actionType;

    public float weight;

    /**
     * @param title 标题
     */
    public DialogBuilder(CharSequence title) {

        this.title = title;

        actionType = ActionType.NEUTRAL;

        weight = 1F;
    }

    /**
     * The callback
     */
    public Function1<? super AppCompatDialog, Unit> callback;

}
