/*
 * A bottom navigation bar of up to five ARBottomButton slots, driven by a NavPresenter.
 * setNavItems turns the items into titles, shows one button per title in order and hides the rest.
 * A click or a call to setItemSelected records selectedIndex, clears all five highlights,
 * highlights one button, and may call the presenter's selectItem with that index. Icons come from
 * MenuIcons by position, once, at construction.
 */
package com.garbeno.abssstations.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import mz.radio.miramar.R;
import app.navigation.NavItemsView;
import app.navigation.NavPresenter;
import app.navigation.NavViewItem;
import services.MenuIcons;

public class ARBottomView extends LinearLayout implements NavItemsView {
    private static final String TAG = Logger.makeTag(ARBottomView.class);

    public ARBottomButton firstButton;
    public ARBottomButton secondButton;
    public ARBottomButton thirdButton;
    public ARBottomButton fourthButton;
    public ARBottomButton fifthButton;
    private NavPresenter listener;
    private int selectedIndex = 0;
    private ArrayList<String> bottomItems = new ArrayList<>();

    public ARBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Indices 0 to 3 map to their own buttons, and a negative index gives null, which callers
     * check before using the result.
     */
    private ARBottomButton getButton(int index){
        ARBottomButton ib;
        switch (index){
            case 3:
                ib = fourthButton;
                break;
            case 2:
                ib = thirdButton;
                break;
            case 1:
                ib = secondButton;
                break;
            case 0:
                ib = firstButton;
                break;
            default:
                // every index from 4 upwards maps to the last button
                ib = index >= 4 ? fifthButton : null;
                break;
        }
        return ib;
    }


    private void initViews(){
        View root = LayoutInflater.from(getContext()).inflate(R.layout.bottom_view, this, true);

        // All five slots start hidden and become visible only when setupButton finds a title for
        // them.
        firstButton = root.findViewById(R.id.btnOne);
        firstButton.setVisibility(GONE);

        secondButton = root.findViewById(R.id.btnTwo);
        secondButton.setVisibility(GONE);

        thirdButton = root.findViewById(R.id.btnThree);
        thirdButton.setVisibility(GONE);

        fourthButton = root.findViewById(R.id.btnFour);
        fourthButton.setVisibility(GONE);

        fifthButton = root.findViewById(R.id.btnFive);
        fifthButton.setVisibility(GONE);

        List<Integer> icons = MenuIcons.icons;
        // Icons are matched by position. Because getButton sends every index from 4 upwards to
        // fifthButton, a list of seven icons sets the fifth button's image three times, and the
        // seventh icon wins.
        for(int i = 0; i< icons.size(); i++){
            ARBottomButton ib = getButton(i);
            if(ib!=null) {
                ib.setImageResource(MenuIcons.icons.get(i));
            }
        }
    }

    private void onButtonClicked(int index, ARBottomButton ib, View v) {
        // A click on the already-selected button does nothing unless the selection is 4, which
        // always re-selects and notifies. For example, with selectedIndex 2, tapping the third
        // button changes nothing, while tapping the second sets the selection to 1 and notifies.
        if (selectedIndex == 4 || selectedIndex != index){
            selectedIndex = index;
            clearSelection();
            ib.setSelected(true);
            if(listener!=null){
                listener.selectItem(selectedIndex);
            }
        }
    }

    private void selectItem(int index, boolean notifyListener){
        // selectedIndex is stored before the lookup, so a negative index still changes it while
        // the highlights and the listener are left untouched.
        selectedIndex = index;
        View ib = getButton(index);
        if(ib!=null){
            clearSelection();
            ib.setSelected(true);
            if(notifyListener && listener!=null){
                listener.selectItem(selectedIndex);
            }
        }
    }

    private void setBottomItems(List<String> items){
        // A null list is ignored and keeps the current buttons; an empty list hides all five.
        if(items == null) return;
        bottomItems.clear();
        bottomItems.addAll(items);
        setupButton(0);
        setupButton(1);
        setupButton(2);
        setupButton(3);
        setupButton(4);
    }

    private void setupButton(int index){
        if(index < 0 || index > 4) return;
        // Slots past the item count are hidden and lose their click handler, so a bar shrinking
        // from five items to three hides the last two.
        if(bottomItems.size() <= index){
            View view = getButton(index);
            if(view!=null) {
                view.setVisibility(GONE);
                view.setOnClickListener(null);
            }
            return;
        }
        ARBottomButton ib = getButton(index);
        if(ib==null) return;
        // Re-applies the stored selection when titles are replaced, so a selection made before
        // setNavItems shows once its button appears.
        if(index == selectedIndex) {
            clearSelection();
            ib.setSelected(true);
        }
        ib.setVisibility(VISIBLE);
        ib.setText(bottomItems.get(index));
        ib.setOnClickListener(v -> onButtonClicked(index, ib, v));
    }

    @Override
    public void setItemSelected(int pos, boolean notify) {
        selectItem(pos, notify);
    }

    public void clearSelection(){
        firstButton.setSelected(false);
        secondButton.setSelected(false);
        thirdButton.setSelected(false);
        fourthButton.setSelected(false);
        fifthButton.setSelected(false);
    }

    public NavPresenter getListener() {
        return listener;
    }

    public void setListener(NavPresenter listener) {
        this.listener = listener;
    }

    @Override
    public void setNavItems(List<NavViewItem> items) {
        ArrayList<String> txts = new ArrayList<>();
        // A null list throws NullPointerException here; otherwise each item adds its title in
        // order.
        for(NavViewItem item : items){
            txts.add(item.getTitle());
        }
        setBottomItems(txts);
    }
}
