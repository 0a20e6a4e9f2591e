/*
 * Records only the transaction, second fragment and container id that addTransition and commit()
 * use.
 */
package com.desarrollodroide.libraryfragmenttransactionextended;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;

/**
 * Stand-in for the FragmentTransactionExtended library's animated fragment switch, which no
 * registry here serves. addTransition puts the second fragment into the container in place of
 * what is there, with a plain fade whatever the transition asked for; commit() commits.
 */
public class FragmentTransactionExtended {
    private final FragmentTransaction transaction;
    private final Fragment second;
    private final int containerId;

    public FragmentTransactionExtended(Context context, FragmentTransaction transaction,
                                       Fragment first, Fragment second, int containerId) {
        this.transaction = transaction;
        this.second = second;
        this.containerId = containerId;
    }

    public void addTransition(int transition) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.replace(containerId, second);
    }

    public void commit() {
        transaction.commit();
    }
}
