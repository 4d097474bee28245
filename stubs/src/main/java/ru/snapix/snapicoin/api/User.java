// Stand-in for the SnapiCoin plug-in's account of one player.
package ru.snapix.snapicoin.api;

public final class User {
    int coins;

    public boolean hasCoin(int amount) {
        return coins >= amount;
    }
}
