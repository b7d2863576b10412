package com.alneren.microcopter;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

/**
 * Reads localized strings from /res/data.res; each lookup reopens the resource and positions the
 * stream on the requested string.
 */
public final class StringTable {
    /** Accès en mode octet, depuis un tableau en mémoire */
    private static final int STRING_FORMAT_BYTE = 0;
    /** Accès en mode binaire, chaines lues en UTF depuis la ressource de données */
    private static final int STRING_FORMAT_UTF8 = 1;
    /** Indique l'index de langage à utiliser dans les chaines d'un fichier texte (polyglotte) */
    private static int languageIndex;
    /** Indique la version du format des données de chaines */
    private static int dataVersion;
    private static int dataFormat = StringTable.STRING_FORMAT_UTF8;
    /** Fichier binaire ressources des chaines localisées */
    private DataInputStream reader = null;

    /** Construit un objet positionné sur la chaine demandée */
    private StringTable(int textIndex, int languageIndex) {
        try {
            /* Données en mémoire */
            if (dataFormat == StringTable.STRING_FORMAT_BYTE) {
                if (reader != null)
                    reader.close();

                reader = new DataInputStream(
                        new ByteArrayInputStream(null));
            }

            /* Fichiers binaires */
            else if (dataFormat == StringTable.STRING_FORMAT_UTF8) {
                if (reader != null)
                    reader.close();

                reader = new DataInputStream(
                        openResource(
                                ("/res/data"
                                + "" + ".res")
                        )
                );

                /* Ignore la taille du fichier */
                reader.readInt();

                /* Version du format  de données */
                dataVersion = reader.readByte();

                switch (dataVersion) {
                    case 1:
                        // Header lengths differ by format version; the later offset correction
                        // uses 35 or 36 to match.
                        reader.skipBytes(30);
                        break;

                    case 2:
                        reader.skipBytes(31);
                        break;
                }
            }

            /* Lit l'index de base des chaines */
            int count = reader.readInt();

            /* Position relative de la chaine demandée */
            int skip = textIndex - count;

            if (skip < 0) {
                return;
            }

            /* Saute les entrées précédentes de la table des positions */
            reader.skipBytes(skip << 2);

            reader.skipBytes(
                    (reader.readInt() - ((skip + 2) << 2))
                            - (dataVersion == 1 ? 35 : (dataVersion == 2 ? 36 : 0))
            );

        } catch (Exception ex) {
            /* Ressource absente ou illisible */
        }
    }

    /** Through this class, not Object: on a desktop JVM (9+) Object finds only its own module's files. */
    public static InputStream openResource(String name) {
        return StringTable.class.getResourceAsStream(name);
    }

    /** Charge une chaine de caractères */
    public static String getText(int textIndex) {
        return readText(textIndex);
    }

    private static String readText(int textIndex) {
        /* Macro-chaine */
        String text;
        StringTable stringFile = null;

        try {
            /* Pour la structure de données */
            stringFile = new StringTable(textIndex, 0);

            /* Accède à la structure */
            text = stringFile.reader.readUTF();

            /* Polyglottes : plusieurs chaines */
            if (text.indexOf("|") != -1) {

                int firstIndex = 0, secIndex = text.indexOf("|");
                int currentIndex = 0;

                /* secIndex vaudra -1 s'il n'y a plus de séparateur */
                while (currentIndex != languageIndex && secIndex != -1) {
                    firstIndex = secIndex + 1;
                    secIndex = text.indexOf("|", secIndex + 1);
                    currentIndex++;
                }

                if (currentIndex == languageIndex) {
                    if (secIndex != -1) {
                        text = text.substring(firstIndex, secIndex);
                    } else {
                        text = text.substring(firstIndex);
                    }
                } else {
                    // Fewer parts than languageIndex + 1 yields this fixed text instead of null.
                    text = "Bad Language";
                }
            }

            return text;
        }
        /* Gère toutes les exceptions liées à la recherche du fichier en interne */
        catch (Exception ex) {
        }
        /* Closes the resource opened for this lookup, whether the text was read or not */
        finally {
            try {
                stringFile.reader.close();
            } catch (Exception ex) {
            }
        }

        return null;
    }

    /** Change le langage à utiliser */
    public static void setLanguage(int language) {
        StringTable.languageIndex = language;
    }
}
