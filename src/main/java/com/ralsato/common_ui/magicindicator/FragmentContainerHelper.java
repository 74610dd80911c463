package com.ralsato.common_ui.magicindicator;

import java.util.ArrayList;
import java.util.List;

/** Drives MagicIndicators without a ViewPager: a page change is selected on each of them. */
public class FragmentContainerHelper {
    private final List<MagicIndicator> magicIndicators = new ArrayList<>();
    private int lastSelectedIndex = -1;

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        magicIndicators.add(magicIndicator);
    }

    /** Selects page [selectedIndex]; -1 selects none. */
    public void handlePageSelected(int selectedIndex) {
        if (lastSelectedIndex == selectedIndex) {
            return;
        }
        lastSelectedIndex = selectedIndex;
        for (MagicIndicator magicIndicator : magicIndicators) {
            magicIndicator.onPageSelected(selectedIndex);
            magicIndicator.onPageScrolled(selectedIndex, 0f, 0);
        }
    }

    public int getLastSelectedIndex() {
        return lastSelectedIndex;
    }
}
