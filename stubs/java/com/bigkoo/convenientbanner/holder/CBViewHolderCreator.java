// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), written for this project: only the
// members the app calls.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
