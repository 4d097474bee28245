/*
 * Describes one sellable item: the category key it belongs to, a material name, a sell price, a
 * sell amount, a max amount and a display name. of() returns an instance whose methods hand back
 * its arguments unchanged, which is how ItemConfig builds its defaults.
 */
package ru.pririlio.snapiseller.plugin.settings.config.item;

public interface ItemOption {
    static ItemOption of(String category, String material, int sellPrice, int sellAmount, int maxAmount, String name) {
        return new ItemOption() {
            @Override
            public String category() {
                return category;
            }

            @Override
            public String material() {
                return material;
            }

            @Override
            public int sellPrice() {
                return sellPrice;
            }

            @Override
            public int sellAmount() {
                return sellAmount;
            }

            @Override
            public int maxAmount() {
                return maxAmount;
            }

            @Override
            public String name() {
                return name;
            }
        };
    }

    String category();

    String material();

    int sellPrice();

    int sellAmount();

    int maxAmount();

    String name();
}
