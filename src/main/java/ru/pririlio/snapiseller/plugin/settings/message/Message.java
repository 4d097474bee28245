/*
 * Declares the message config as nested DazzleConf sections: Message holds Command, which holds
 * the help lines and the refreshItem texts, each with a default.
 */
package ru.pririlio.snapiseller.plugin.settings.message;

import java.util.List;

import ru.pririlio.mythicaltrader.libraries.space.arim.dazzleconf.annote.ConfDefault;
import ru.pririlio.mythicaltrader.libraries.space.arim.dazzleconf.annote.SubSection;

public interface Message {
    @SubSection
    Command command();

    interface Command {
        @ConfDefault.DefaultStrings({"Команды", "/snapirandomquest refreshQuest <Игрок>"})
        List<String> help();

        @SubSection
        refreshItem refreshItem();

        interface refreshItem {
            @ConfDefault.DefaultString("Используйте: /snapirandomquest refreshQuest <Игрок>")
            String usage();

            /**
             * The %player% and %amount% tokens stay in the text as written; nothing in these
             * interfaces substitutes them.
             */
            @ConfDefault.DefaultString("Игрок %player% не найден")
            String playerNotFound();

            @ConfDefault.DefaultString("У вас не хватает снаперов %amount%")
            String dontHaveSnapers();

            @ConfDefault.DefaultString("Вы перезагрузили квесты")
            String success();
        }
    }
}
