/*
 * Describes one level entry read from config: a discount, a required SnapiCoin amount and a list
 * of level-up commands. of() builds an instance that returns its arguments exactly as passed,
 * sharing the list rather than copying it.
 */
package ru.pririlio.snapiseller.plugin.settings.config;

import java.util.List;

public interface LevelOption {
    static LevelOption of(double discount, int requiredSnapiCoin, List<String> levelUpCommand) {
        return new LevelOption() {
            @Override
            public double discount() {
                return discount;
            }

            @Override
            public int requiredSnapiCoin() {
                return requiredSnapiCoin;
            }

            @Override
            public List<String> levelUpCommand() {
                return levelUpCommand;
            }
        };
    }

    double discount();

    int requiredSnapiCoin();

    List<String> levelUpCommand();
}
