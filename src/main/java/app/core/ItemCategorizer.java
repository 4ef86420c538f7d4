/*
 * Assigns a category to a fiscal item name by scoring it against a list of keyword rules, and
 * derives short keyword hints from the same name. Every path starts with normalize and tokenize,
 * which lowercase the text, strip numbers with units and non-letters, and keep tokens of three or
 * more letters. stemWord and wordsMatch then compare tokens with rule keywords by equality, prefix
 * or stem. The word sets filter noise: any service word switches a line into service mode, while
 * packaging, brand, modifier, generic and system words count as stop words when choosing an anchor
 * token or keywords. The instance holds only these fixed sets, so its methods can be called in any
 * order.
 */
package app.core;

import com.example.rfmanalytics.data.entities.CategorizationRuleEntity;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds no mutable state: every field is a fixed word set built at construction, and the static
 * helpers need no instance.
 */
public final class ItemCategorizer {

    // ── Stop-word / discard sets ─────────────────────────────────────────────
    //
    // packagingWords: units, packaging, processing, origin and filler words.
    // They carry no product identity for categorisation purposes.
    public final Set<String> packagingWords = SetsKt.setOf(
        "вес", "весовой", "весовая", "шт",
        "уп", "упак", "пак", "бзмж", "сзмж", "гост", "охл", "зам", "морож",
        "стекло", "пэт", "пнд", "тетрапак", "нарез", "нарезка", "нарезной",
        "стерил", "пастер", "ультрапастер", "сезон", "сезонные", "россия", "беларусь",
        "экстра", "классич", "детск", "детское", "для", "или", "без", "под", "над",
        "при", "про", "три", "два", "один", "компл", "комплект", "набор", "ремкомплект",
        "арт", "артикул", "код", "серия", "тип", "вид", "модель", "оригинал", "аналог"
    );

    // Roman numerals (i–xv) appear in product-line names, not product identity.
    public final Set<String> romanNumerals = SetsKt.setOf(
        "i", "ii", "iii", "iv", "v", "vi", "vii", "viii", "ix",
        "x", "xi", "xii", "xiii", "xiv", "xv"
    );

    // Generic product nouns: describe a grouping, not a specific product identity.
    // Prioritised only as a last resort when no more specific token is found.
    public final Set<String> genericNouns = SetsKt.setOf(
        "комплект", "компл", "набор", "ремкомплект", "элемент",
        "детал", "запчаст", "средств", "товар", "издел", "продукц",
        "материал", "штук", "упаков"
    );

    // Известные автомобильные бренды, модели и производители запчастей.
    // При выборе главного токена считаются стоп-словами.
    public final Set<String> carBrands = SetsKt.setOf(
        // Корейские
        "kia", "киа", "rio", "рио", "hyundai", "хендай", "хендэ", "solaris", "солярис",
        "creta", "крета",
        // Российские / ВАЗ
        "lada", "лада", "ваз", "vaz", "vesta", "веста", "granta", "гранта",
        "largus", "ларгус", "niva", "нива",
        // Японские
        "toyota", "тойота", "camry", "камри", "corolla", "королла", "rav",
        // Европейские, японские и американские
        "volkswagen", "фольксваген", "polo", "поло", "tiguan", "тигуан",
        "skoda", "шкода", "octavia", "октавия", "rapid", "рапид",
        "renault", "рено", "logan", "логан", "duster", "дастер", "sandero", "сандеро",
        "nissan", "ниссан", "qashqai", "кашкай", "xtrail",
        "ford", "форд", "focus", "фокус",
        "chevrolet", "шевроле", "cruze", "aveo",
        "bmw", "бмв",
        "audi", "ауди",
        "mercedes", "мерседес",
        // Прочие
        "mazda", "мазда", "honda", "хонда", "mitsubishi", "митсубиси",
        "lancer", "outlander", "chery", "чери", "haval", "хавал",
        "geely", "джили", "opel", "опель", "astra", "астра",
        "peugeot", "пежо", "citroen", "ситроен",
        "gaz", "газ", "газель", "uaz", "уаз", "патриот",
        // Производители автозапчастей и масел
        "bosch", "бош", "mann", "filtron", "mahle", "knecht",
        "castrol", "mobil", "shell", "lukoil", "лукойл", "sintec", "синтек",
        "zic", "idemitsu", "brembo", "trw", "ngk", "denso",
        "osram", "philips", "valeo", "sachs", "luk", "gates",
        "contitech", "febi"
    );

    // Modifier stems (adjectives) that describe a product rather than name it.
    public final Set<String> modifierWords = SetsKt.setOf(
        "маслян", "воздушн", "салонн", "топливн", "тормозн", "моторн", "трансмиссион",
        "рулев", "передн", "задн", "лев", "прав", "верхн", "нижн", "внутрен", "внешн",
        "боков", "централ", "синтетич", "полусинтет", "минеральн", "универсальн", "оригинальн",
        // Colors
        "красн", "зелен", "желт", "черн",
        // Other modifiers
        "больш", "нов", "евро", "автомобильн",
        "сборн", "подарочн", "мужск", "женск", "зимн", "летн", "демисезон",
        // Составные модификаторы
        "бескаркас", "каркас"
    );

    // Stems of service (work) words.
    public final Set<String> serviceWords = SetsKt.setOf(
        "работ", "услуг", "замен", "диагностик", "ремонт", "шиномонтаж", "развал",
        "схожден", "балансиров", "мойк", "химчист", "установк", "регулиров",
        "прокачк", "чистк", "обслуживан", "сервис", "монтаж", "демонтаж",
        "покраск", "полировк", "промывк", "заправк", "консультац", "доставк",
        "сварк", "проточк", "снят"
    );

    // Consumable nouns that are paired with a qualifier ("диск" + "тормозн").
    public final Set<String> consumableWords = SetsKt.setOf(
        "диск", "жидкост", "масл", "щетк", "шланг", "насос", "ремен", "ремн", "ролик",
        "датчик", "ламп", "трос", "лент", "бумаг", "очк"
    );

    // Keywords too ambiguous on their own to be used as user-defined single-word rules.
    public final Set<String> discAndFluidWords = SetsKt.setOf(
        "диск", "жидкост"
    );

    // Qualifier stems looked up when the last candidate is a consumable noun;
    // the pair becomes "диск тормозн", "жидкост омыва", etc.
    public final Set<String> productKindWords = SetsKt.setOf(
        "тормозн", "колесн", "лит", "штампован", "сцеплен", "отрезн", "алмазн",
        "пильн", "шлифовал", "стеклоомыв", "омыва", "охлажд", "моторн",
        "трансмиссион", "сливочн", "подсолнечн", "оливков", "растительн",
        "стеклоочист", "зубн", "одежд", "обув", "топливн", "водян", "гур",
        "привод", "грм", "защит", "туалет"
    );

    /**
     * Shared by tokenize and by the multi-word pass of categorize to split on runs of whitespace.
     * A compiled Pattern is immutable, so one static instance serves every call.
     */
    private static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s+");

    // ── Tokenisation ─────────────────────────────────────────────────────────
    //
    // Numbers with optional units and all non-letters are replaced by spaces;
    // tokens shorter than 3 characters are dropped.
    public static ArrayList<String> tokenize(String value) {
        // Normalising first means the patterns below only need lowercase letters, with е in place
        // of ё.
        String normalized = normalize(value);

        // Removes a number, its optional decimal part and an optional unit in one step; the
        // lookahead stops a letter unit from eating the start of a word. Example: "масло 5w40 4л"
        // loses "5", "40" and "4л", leaving "масло" and a lone "w" that the length filter drops
        // later.
        normalized = Pattern.compile("\\d+([.,]\\d+)?\\s*(%|(?:кг|kg|мл|ml|шт|г|g|л|l)(?![a-zа-я]))?").matcher(normalized).replaceAll(" ");

        // Any remaining digit, punctuation mark or letter of another script becomes a space.
        // Whitespace is kept so that the split still sees word boundaries.
        normalized = Pattern.compile("[^a-zа-я\\s]").matcher(normalized).replaceAll(" ");

        // With no whitespace the whole string becomes one piece; otherwise the text between
        // matches is collected. Leading or doubled spaces yield empty pieces, which the length
        // filter removes.
        Matcher matcher = WHITESPACE_PATTERN.matcher(normalized);
        List<String> pieces;
        if (!matcher.find()) {
            pieces = CollectionsKt.listOf(normalized);
        } else {
            pieces = new ArrayList<>(10);
            int start = 0;
            do {
                pieces.add(normalized.substring(start, matcher.start()));
                start = matcher.end();
            } while (matcher.find());
            pieces.add(normalized.substring(start));
        }

        ArrayList<String> parts = new ArrayList<>();
        for (String s : pieces) {
            parts.add(StringsKt.trim(s).toString());
        }

        // Pieces under three characters are dropped, so an empty or blank input returns an empty
        // list.
        ArrayList<String> list = new ArrayList<>();
        for (Object element : parts) {
            if (((String) element).length() >= 3)
                list.add((String) element);
        }
        return list;
    }

    /**
     * True only for a non-empty token made entirely of ASCII a–z, since '{' is the character after
     * 'z'. Uppercase letters fail, and callers pass normalised text.
     */
    public static boolean isLatinWord(String token) {
        if (token.length() > 0) {
            for (int i = 0; i < token.length(); i++) {
                char c = token.charAt(i);
                if ('a' > c || c >= '{')
                    return false;
            }
            return true;
        }
        return false;
    }

    // Нормализация текста: trim + lowercase + ё→е.
    public static String normalize(String value) {
        // Locale.ROOT keeps lowercasing independent of the device locale, and folding ё to е makes
        // "ёлка" and "елка" compare equal.
        return StringsKt.replace(StringsKt.trim(value).toString().toLowerCase(Locale.ROOT), 'ё', 'е', false);
    }

    /** Lightweight suffix stripper for Russian morphology. */
    public static String stemWord(String rawWord) {
        // Стеммируем только нормализованное слово.
        String word = normalize(rawWord);
        // Words of up to four characters come back unchanged.
        if (word.length() <= 4) {
            return word;
        }

        // Suffixes are tried in list order, and the first one that ends the word and leaves at
        // least four characters is cut, so longer endings listed first win over their tails.
        // Example: "тормозной" finds no match until "ой" and becomes "тормозн", while "масла"
        // loses "а" to give "масл". A suffix that would leave fewer than four characters is passed
        // over, and shorter suffixes are still tried.
        for (String suffix : (Iterable<String>) CollectionsKt.listOf(
                "иями",
                "ями",
                "ами",
                "ого",
                "его",
                "ому",
                "ему",
                "ыми",
                "ими",
                "иям",
                "иях",
                "ов",
                "ев",
                "ей",
                "ий",
                "ый",
                "ая",
                "яя",
                "ое",
                "ее",
                "ые",
                "ие",
                "ой",
                "ую",
                "юю",
                "ам",
                "ям",
                "ах",
                "ях",
                "ия",
                "ы",
                "и",
                "а",
                "я",
                "у",
                "ю")) {
            if (StringsKt.endsWith(word, suffix, false) && word.length() - suffix.length() >= 4) {
                return StringsKt.take(word, (word.length() - suffix.length()));
            }
        }

        return word;
    }

    /**
     * Expects both pairs already normalised and stemmed by the caller. Matches on equality, on the
     * token starting with the rule word, on the rule word starting with a token of four or more
     * letters, or when both stems have four or more letters and one is a prefix of the other.
     * Example: "тормозные" matches rule "тормоз" by the second test, but "тор" never matches it
     * because the reverse prefix needs four letters.
     */
    public static boolean wordsMatch(
            String tokenLower,
            String tokenStem,
            String ruleLower,
            String ruleStem) {

        return Intrinsics.areEqual(tokenLower, ruleLower) ||

                StringsKt.startsWith(tokenLower, ruleLower, false) ||

                tokenLower.length() >= 4 && StringsKt.startsWith(ruleLower, tokenLower, false) ||

                tokenStem.length() >= 4 && ruleStem.length() >= 4
                        && (tokenStem.equals(ruleStem) ||
                                StringsKt.startsWith(tokenStem, ruleStem, false)
                                || StringsKt.startsWith(ruleStem, tokenStem, false));
    }

    /**
     * Returns a null category with zero confidence when the name is blank, the rule list is empty,
     * no tokens survive or nothing scores. The steps run in a fixed order because the single-word
     * pass reads the anchor index and the positions claimed by user multi-word rules.
     */
    public final CategorizationResult categorize(
            String rawFiscalName,
            List<CategorizationRuleEntity> rules) {

        String normalizedFiscal = normalize(rawFiscalName);
        if (normalizedFiscal.length() == 0 || rules.isEmpty()) {
            return new CategorizationResult(null, 0.0f, CollectionsKt.emptyList());
        }

        // The last user-defined rule whose keyword equals the whole name wins outright.
        CategorizationRuleEntity manualRule = null;
        // Iterating from the end finds the last such rule first, so the loop can stop at the first
        // hit. The result then has confidence 1.0 and reports the normalised name itself as its
        // only keyword.
        ListIterator<CategorizationRuleEntity> ruleIterator = rules.listIterator(rules.size());
        while (ruleIterator.hasPrevious()) {
            CategorizationRuleEntity currentRule = ruleIterator.previous();
            if (currentRule.isUserDefined() && normalize(currentRule.getKeywordToken()).equals(normalizedFiscal)) {
                manualRule = currentRule;
                break;
            }
        }

        if (manualRule != null) {
            return new CategorizationResult(manualRule.getCategoryId(), 1.0f,
                    CollectionsKt.listOf(normalizedFiscal));
        }

        // tokenize normalises on its own; a name made only of numbers, units or short words yields
        // no tokens and ends here.
        ArrayList<String> tokens = tokenize(rawFiscalName);
        if (tokens.isEmpty()) {
            return new CategorizationResult(null, 0.0f, CollectionsKt.emptyList());
        }

        // stems runs parallel to tokens by index, and the multi-word pass reads both lists at the
        // same index.
        ArrayList<String> stems = new ArrayList<>();
        for (String token : tokens) {
            stems.add(stemWord(token));
        }

        // One service token anywhere puts the whole line in service mode. No anchor is chosen,
        // multi-word rules must contain a service word, and only service keywords score in the
        // single-word pass.
        boolean isServiceTokenStream = false;
        {
            for (String token : tokens) {
                if (isServiceWord(token)) {
                    isServiceTokenStream = true;
                    break;
                }
            }
        }

        int productAnchorIndex = -1;
        if (!isServiceTokenStream) {
            // Lowercase Cyrillic а to я occupy U+0430 to U+044F, and tokens are already lowercased
            // with ё folded, so this finds any Cyrillic token. The flag makes isStopWord drop
            // purely Latin words in such a line.
            boolean containsCyrillic = false;
            {
                for (String curToken : tokens) {
                    char[] charArray = curToken.toCharArray();
                    int length = charArray.length;
                    int i = 0;
                    while (true) {
                        if (i < length) {
                            char c = charArray[i];
                            i++;
                            if ('\u0430' <= c && c < '\u0450') {
                                containsCyrillic = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (containsCyrillic)
                        break;
                }
            }
            // Holds indices rather than tokens, so the chosen anchor can later be compared with
            // each token's position.
            ArrayList<Integer> indexedFiltered = new ArrayList<>();
            for (int idx = 0; idx < tokens.size(); idx++) {
                if (!isStopWord(tokens.get(idx), containsCyrillic)) {
                    indexedFiltered.add(idx);
                }
            }
            // The anchor is the first non-stop token that is not a generic noun.
            Integer productAnchorElement = null;
            {
                // Example: in "деталь крепления" both tokens pass the stop-word filter, but
                // "деталь" starts with the generic "детал", so index 1 becomes the anchor. If
                // every candidate is generic the first candidate is used, and with no candidates
                // the index stays -1.
                for (Integer candidateIndex : indexedFiltered) {
                    String currentAnchorToken = tokens.get(candidateIndex);
                    String currentAnchorStem = stemWord(currentAnchorToken);
                    boolean isGenericToken = false;
                    for (String genericNoun : genericNouns) {
                        if (StringsKt.startsWith(currentAnchorToken, genericNoun, false) ||
                                StringsKt.startsWith(currentAnchorStem, genericNoun, false)) {
                            isGenericToken = true;
                            break;
                        }
                    }
                    if (!isGenericToken) {
                        productAnchorElement = candidateIndex;
                        break;
                    }
                }
                if (productAnchorElement != null) {
                    productAnchorIndex = productAnchorElement;
                } else {
                    Integer firstValidIndexValue = CollectionsKt.firstOrNull(indexedFiltered);
                    if (firstValidIndexValue != null) {
                        productAnchorIndex = firstValidIndexValue;
                    }
                }
            }
        }

        // Category ids collected from the rules through RuleFilter and SequenceTransform; it is
        // read only in the service branch of the single-word pass.
        Set<Long> productCategoryIds = SequencesKt.toSet(SequencesKt.map(
                SequencesKt.filter(CollectionsKt.asSequence(rules), new RuleFilter(this, 0)),
                new SequenceTransform(5)));

        Integer productAnchorTokenIndexVar = productAnchorIndex;

        // Keywords of selected user-defined rules, built by the RuleFilter and SequenceTransform
        // pipeline. A non-user single-word rule is skipped when its keyword is in this set or when
        // the current token matches any entry, so these user keywords take over that word.
        Set<String> explicitUserDefinedTokens = SequencesKt.toSet(SequencesKt.filter(
                SequencesKt.map(
                        SequencesKt.filter(CollectionsKt.asSequence(rules), new SequenceTransform(6)),
                        new RuleFilter(this, 1)),
                new RuleFilter(this, 2)));

        // scores sums weights per category, matchedKeywords keeps the distinct keywords or tokens
        // that contributed, and categoryHasUserRule marks categories reached by a user rule.
        // LinkedHashMap keeps first-insertion order, which settles ties when the best category is
        // picked.
        Map<Long, Double> scores = new LinkedHashMap<>();
        Map<Long, List<String>> matchedKeywords = new LinkedHashMap<>();
        Map<Long, Boolean> categoryHasUserRule = new LinkedHashMap<>();
        // Token positions used by matched user-defined multi-word rules; the single-word pass
        // treats them as already claimed by a user keyword.
        Set<Integer> indicesMatchedByMultiWord = new LinkedHashSet<>();

        // Multi-word rules (2–3 words): every rule word must match some token.
        for (CategorizationRuleEntity rule : rules) {
            String normalizedKeyword = normalize(rule.getKeywordToken());
            // Only keywords containing a space are phrases; single words are scored per token in
            // the next pass.
            if (!StringsKt.contains(normalizedKeyword, ' ', false)) {
                continue;
            }

            Matcher matcher = WHITESPACE_PATTERN.matcher(normalizedKeyword);
            List<String> ruleWordList;
            if (!matcher.find()) {
                ruleWordList = CollectionsKt.listOf(normalizedKeyword);
            } else {
                ruleWordList = new ArrayList<>(10);
                int start = 0;
                do {
                    ruleWordList.add(normalizedKeyword.substring(start, matcher.start()));
                    start = matcher.end();
                } while (matcher.find());
                ruleWordList.add(normalizedKeyword.substring(start));
            }
            // Dropping empty pieces lets a keyword with leading or repeated spaces still split
            // into its real words.
            List<String> filteredRuleWordList = new ArrayList<>();
            for (String word : ruleWordList) {
                if (word.length() > 0) {
                    filteredRuleWordList.add(word);
                }
            }
            ruleWordList = filteredRuleWordList;

            // Only two- or three-word phrases are used; longer ones are ignored entirely.
            if (ruleWordList.size() < 2 || ruleWordList.size() >= 4) {
                continue;
            }

            // Without this, a one- or two-letter rule word would match every token starting with
            // those letters through the prefix test in wordsMatch.
            boolean hasShort = false;
            for (String word : ruleWordList) {
                if (word.length() < 3) {
                    hasShort = true;
                    break;
                }
            }
            if (hasShort) {
                continue;
            }

            // User-defined phrases take part only when they have exactly two words and a weight
            // below 4.5; non-user phrases are not limited by this test.
            if (rule.isUserDefined() && !(ruleWordList.size() == 2 && !(rule.getWeight() >= 4.5))) {
                continue;
            }

            // The flag is set when any rule word is a service word, and the rule is kept only when
            // this agrees with the line's mode, so product phrases never score on service lines
            // and service phrases never score on product lines.
            boolean allServiceRuleWords = false;
            for (String word : ruleWordList) {
                if (isServiceWord(word)) {
                    allServiceRuleWords = true;
                    break;
                }
            }

            if (isServiceTokenStream != allServiceRuleWords) {
                continue;
            }

            // Each rule word takes the first token it matches, scanning from the start
            // independently, so two rule words can land on the same token. A single unmatched word
            // rejects the rule.
            List<Integer> tempIndices = new ArrayList<>();
            boolean allFound = true;
            for (String word : ruleWordList) {
                String ruleWord = word;
                String ruleWordStem = stemWord(ruleWord);
                Integer found = null;
                for (int idx = 0; idx < tokens.size(); idx++) {
                    if (wordsMatch(tokens.get(idx), stems.get(idx), ruleWord, ruleWordStem)) {
                        found = idx;
                        break;
                    }
                }
                if (found != null) {
                    tempIndices.add(found);
                } else {
                    allFound = false;
                    break;
                }
            }

            if (allFound) {
                // The weight is multiplied by the word count, so a two-word rule of weight 1.0
                // adds 2.0, which alone clears the 1.8 full-confidence threshold.
                double add = rule.getWeight() * ruleWordList.size();
                scores.put(rule.getCategoryId(), scores.getOrDefault(rule.getCategoryId(), 0.0) + add);

                // Only user-defined phrases claim their token positions and flag the category, and
                // a flagged winner later gets full confidence.
                if (rule.isUserDefined()) {
                    categoryHasUserRule.put(rule.getCategoryId(), Boolean.TRUE);
                    indicesMatchedByMultiWord.addAll(tempIndices);
                }
                Long category = rule.getCategoryId();
                List<String> list = matchedKeywords.get(category);
                if (list == null) {
                    list = new ArrayList<>();
                    matchedKeywords.put(category, list);
                }
                // The whole normalised phrase is recorded once per category, even when several
                // rules with that keyword match.
                if (!list.contains(normalizedKeyword)) {
                    list.add(normalizedKeyword);
                }
            }
        }

        // Single-word rules, weighted by the token's position relative to the anchor.
        for (int index = 0; index < tokens.size(); index++) {
            // Every token is tested against every single-word rule, so one keyword can add its
            // weight several times if it matches several tokens.
            String token = tokens.get(index);
            String stemmed = stemWord(token);

            // A token claimed by a user phrase counts as matching a user keyword without testing,
            // which stops built-in single-word rules from scoring on it again.
            boolean indexConsumedByMultiWord = indicesMatchedByMultiWord.contains(index);
            boolean matchedExplicitUserDefinedToken = false;

            if (!indexConsumedByMultiWord) {
                for (String userToken : explicitUserDefinedTokens) {
                    if (wordsMatch(token, stemmed, userToken, stemWord(userToken))) {
                        matchedExplicitUserDefinedToken = true;
                        break;
                    }
                }
            } else {
                matchedExplicitUserDefinedToken = true;
            }

            // Outside service mode and with an anchor, the anchor token gets 1.35, later tokens
            // 0.65 and earlier tokens 1.0. Example: with the anchor at index 1, a rule of weight
            // 2.0 adds 2.0 at index 0, 2.7 at index 1 and 1.3 at index 2.
            double positionMultiplier = isServiceTokenStream || productAnchorTokenIndexVar < 0 ? 1.0
                    : index == productAnchorTokenIndexVar ? 1.35
                            : index > productAnchorTokenIndexVar ? 0.65 : 1.0;

            Iterator<CategorizationRuleEntity> earlyAccumulationIterator = rules.iterator();
            while (earlyAccumulationIterator.hasNext()) {
                CategorizationRuleEntity rule = earlyAccumulationIterator.next();
                String normalizedKeyword = normalize(rule.getKeywordToken());
                // Empty keywords are skipped, and so are phrases, which the multi-word pass
                // already scored.
                if (normalizedKeyword.length() == 0 || StringsKt.contains(normalizedKeyword, ' ', false)) {
                    continue;
                }

                // A user rule whose keyword isWeakKeyword reports as weak is skipped. A
                // non-user rule is skipped when its keyword is an explicit user token or when the
                // token already matches one. Everything else goes on to the mode check.
                if (!rule.isUserDefined() || !isWeakKeyword(normalizedKeyword)) {
                    if (!rule.isUserDefined() && (explicitUserDefinedTokens.contains(normalizedKeyword)
                            || matchedExplicitUserDefinedToken)) {
                        continue;
                    }
                } else {
                    continue;
                }

                boolean isServiceKeyword = isServiceWord(normalizedKeyword);
                // In service mode only service keywords reach the match test, and in product mode
                // service keywords are skipped.
                if (isServiceTokenStream) {
                    if (!isServiceKeyword && !productCategoryIds.contains(rule.getCategoryId())) {
                        continue;
                    }
                    if (!isServiceKeyword) {
                        continue;
                    }
                } else {
                    if (isServiceKeyword) {
                        continue;
                    }
                }

                String normalizedKeywordStem = stemWord(normalizedKeyword);
                if (!wordsMatch(token, stemmed, normalizedKeyword, normalizedKeywordStem)) {
                    continue;
                }

                // The weighted value adds to whatever the multi-word pass already gave the
                // category.
                double currentVal = scores.getOrDefault(rule.getCategoryId(), 0.0);
                scores.put(rule.getCategoryId(), currentVal + (rule.getWeight() * positionMultiplier));

                if (rule.isUserDefined()) {
                    categoryHasUserRule.put(rule.getCategoryId(), Boolean.TRUE);
                }
                Long category = rule.getCategoryId();
                List<String> list = matchedKeywords.get(category);
                if (list == null) {
                    list = new ArrayList<>();
                    matchedKeywords.put(category, list);
                }
                // The matched token is recorded here rather than the rule keyword, so reported
                // keywords are words taken from the name itself.
                if (!list.contains(token)) {
                    list.add(token);
                }
            }
        }

        // No phrase or token matched any rule, so there is nothing to choose from.
        if (scores.isEmpty()) {
            return new CategorizationResult(null, 0.0f, CollectionsKt.emptyList());
        }

        Map.Entry<Long, Double> bestEntry = null;
        // Only a strictly greater score replaces the current best, so among equal scores the
        // category inserted first wins.
        for (Map.Entry<Long, Double> entry : scores.entrySet()) {
            if (bestEntry == null || Double.compare(bestEntry.getValue(), entry.getValue()) < 0) {
                bestEntry = entry;
            }
        }

        if (bestEntry == null) {
            return new CategorizationResult(null, 0.0f, CollectionsKt.emptyList());
        }

        long bestCategory = bestEntry.getKey();
        double bestScore = bestEntry.getValue();

        // Both passes add a keyword whenever they add a score, so every scored category has a
        // list.
        List<String> finalKeywords = matchedKeywords.get(bestCategory);
        if (finalKeywords == null) {
            finalKeywords = CollectionsKt.emptyList();
        }

        // Any user rule for the winner gives 1.0, and so does a score of at least 1.8. A lone
        // scored category with at least 1.0 gets 0.94 plus 0.05 per point above 1.0, capped at
        // 0.98, so a score of 1.4 gives 0.96. Everything else maps to 0.5 plus 0.3 per point,
        // clamped to 0.5–0.8, so a score of 0.9 gives 0.77.
        float confidence = 0.5f;
        boolean hasDefinedRule = Intrinsics.areEqual(categoryHasUserRule.get(bestCategory), true);

        if (hasDefinedRule) {
            confidence = 1.0f;
        } else if (bestScore >= 1.8) {
            confidence = 1.0f;
        } else if (bestScore >= 1.0 && scores.size() == 1) {
            confidence = Math.min(0.98f, (float) ((bestScore - 1.0) * 0.05 + 0.94));
        } else {
            confidence = RangesKt.coerceIn((float) (bestScore * 0.3) + 0.5f, 0.5f, 0.8f);
        }

        return new CategorizationResult(bestCategory, confidence, finalKeywords);
    }

    /**
     * Extracts a product name hint from the raw fiscal line: the first keyword of at
     * least 4 characters (or else the first keyword), stemmed unless it is a phrase.
     */
    public final String extractProductName(String rawFiscalName) {
        // Keywords come from extractKeywords, so a service line yields a service word and a
        // consumable line may yield a phrase such as "диск тормозн".
        List<String> keywords = extractKeywords(rawFiscalName);
        String keyword = null;
        for (String kw : keywords) {
            if (kw.length() >= 4) {
                keyword = kw;
                break;
            }
        }
        // When no keyword has four or more characters, the keywords are extracted again and the
        // first is taken; an empty result gives null.
        if (keyword == null) {
            keyword = CollectionsKt.firstOrNull(extractKeywords(rawFiscalName));
            if (keyword == null) {
                return null;
            }
        }

        // Phrases already hold stems and are returned unchanged. A single word is stemmed, so
        // "тормоза" and "тормоз" give the same hint.
        return !StringsKt.contains(keyword, ' ', false) ? stemWord(keyword) : keyword;
    }

    /**
     * Extracts at most 2 useful keywords from the product name.
     * Strategy: for rows with service words keep only those; otherwise drop stop words,
     * then generic nouns (only if something specific remains). A consumable noun at the
     * end is paired with a qualifier from the line.
     */
    public final List<String> extractKeywords(String rawFiscalName) {
        // Uses the same tokens as categorize, so numbers, units, punctuation and words under three
        // letters are already gone.
        List<String> allTokens = tokenize(rawFiscalName);
        ArrayList<String> tokens = new ArrayList<>();
        for (String element : allTokens) {
            if (element.length() >= 3)
                tokens.add(element);
        }
        if (tokens.isEmpty()) {
            return CollectionsKt.emptyList();
        }

        // A service line returns up to two service tokens at once, in line order, and the product
        // filtering below never runs for it.
        boolean isServiceRow = false;
        {
            for (String element : tokens) {
                if (isServiceWord(element)) {
                    isServiceRow = true;
                    break;
                }
            }
        }
        if (isServiceRow) {
            List<String> serviceTokens = new ArrayList<>();
            for (String element : tokens) {
                if (isServiceWord(element)) {
                    serviceTokens.add(element);
                }
            }
            if (!serviceTokens.isEmpty()) {
                return CollectionsKt.take(serviceTokens, 2);
            }
        }

        // Same Cyrillic test as in categorize; a Cyrillic line makes isStopWord drop any purely
        // Latin token.
        boolean containsCyrillic = false;
        {
            for (String token : tokens) {
                char[] charArray = token.toCharArray();
                int index = 0;
                int length = charArray.length;
                while (true) {
                    if (index < length) {
                        char character = charArray[index];
                        index++;
                        if ('\u0430' <= character && character < '\u0450') {
                            containsCyrillic = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (containsCyrillic)
                    break;
            }
        }

        // 1. Убираем статические стоп-слова (единицы измерения, упаковка, серии).
        ArrayList<String> candidates = new ArrayList<>();
        // Example: in "диск тормозной передний" only "диск" survives, because "тормозной" and
        // "передний" begin with modifier stems.
        for (Object element : tokens) {
            String word2 = (String) element;
            if (!isStopWord(word2, containsCyrillic)) {
                candidates.add(word2);
            }
        }

        if (!candidates.isEmpty()) {
            // 2. Убираем общие существительные, если остаётся что-то конкретное.
            ArrayList<String> specificCandidates = new ArrayList<>();
            // The labelled continue skips a candidate as soon as its token or stem starts with a
            // generic noun. If that would empty the list, the generic candidates are kept.
            decide_loop: for (String word1 : candidates) {
                String mStem = stemWord(word1);
                for (String g : genericNouns) {
                    if (StringsKt.startsWith(word1, g, false) ||
                            StringsKt.startsWith(mStem, g, false)) {
                        continue decide_loop;
                    }
                }
                specificCandidates.add(word1);
            }
            if (!specificCandidates.isEmpty())
                candidates = specificCandidates;
        }

        // A consumable noun at the end of the candidates is paired with the first
        // qualifier token; otherwise the first two candidates are returned.
        if (!candidates.isEmpty()) {
            // Only the last candidate is tested, and its stem must be an exact consumableWords
            // entry.
            String lastToken = CollectionsKt.last(candidates);
            String lastStem = consumableStem(lastToken);

            if (consumableWords.contains(lastStem)) {
                String modifier = null;
                // The qualifier is searched among all tokens, not just candidates, because
                // qualifiers such as "тормозной" are modifier words already filtered out; tokens
                // equal to the consumable are skipped. For "диск тормозной передний" the first hit
                // is "тормозной", giving the single keyword "диск тормозн".
                Iterator<String> tokenIterator = tokens.iterator();
                modifier_loop: while (true) {
                    if (tokenIterator.hasNext()) {
                        Object discard = tokenIterator.next();
                        String element = (String) discard;
                        if (!Intrinsics.areEqual(element, lastToken)) {
                            String s = stemWord(element);
                            for (String mod : productKindWords) {
                                if (StringsKt.startsWith(element, mod, false) ||
                                        StringsKt.startsWith(s, mod, false)) {
                                    modifier = element;
                                    break modifier_loop;
                                }
                            }
                        }
                    } else {
                        modifier = null;
                        break;
                    }
                }
                if (modifier != null) {
                    return CollectionsKt.listOf(lastStem + " " + stemWord(modifier));
                }
            }
            // When no pairing is possible, up to the first two surviving candidates are returned
            // in line order.
            return CollectionsKt.take(candidates, 2);
        }

        // 3. No candidates left — fall back to non-packaging tokens from ALL tokens.
        ArrayList<String> strongFallback = new ArrayList<>();
        for (Object element : tokens) {
            String w = (String) element;
            if (!packagingWords.contains(w)
                    && !romanNumerals.contains(w)
                    && !carBrands.contains(w)) {
                strongFallback.add(w);
            }
        }
        ArrayList<String> usefulFallback = strongFallback;
        return CollectionsKt.take(!usefulFallback.isEmpty() ? usefulFallback : tokens, 1);
    }

    /**
     * Runs the cheap exact checks first and returns true on the first hit. It expects normalised
     * input, since every set holds lowercase entries.
     */
    public final boolean isStopWord(String word2, boolean containsCyrillic) {
        if (word2.length() < 3)
            return true;
        if (romanNumerals.contains(word2))
            return true;
        // Latin words in a Cyrillic line are noise
        if (containsCyrillic && isLatinWord(word2))
            return true;

        String wordStem = stemWord(word2);

        if (packagingWords.contains(word2) || packagingWords.contains(wordStem))
            return true;
        for (String pw : packagingWords) {
            if (pw.length() >= 4 && (StringsKt.startsWith(word2, pw, false) ||
                    StringsKt.startsWith(wordStem, pw, false))) {
                return true;
            }
        }

        if (carBrands.contains(word2) || carBrands.contains(wordStem))
            return true;

        // systemWords is a prefix set, so "двигателя" and "системы" are both stopped.
        for (String sw : systemWords) {
            if (StringsKt.startsWith(word2, sw, false) ||
                    StringsKt.startsWith(wordStem, sw, false)) {
                return true;
            }
        }

        for (String mod : modifierWords) {
            if (Intrinsics.areEqual(word2, mod) ||
                    StringsKt.startsWith(word2, mod, false) ||
                    StringsKt.startsWith(wordStem, mod, false)) {
                return true;
            }
        }

        return false;
    }

    // Stems a word and also drops a final soft sign or "о" left by stemWord, keeping at least
    // four characters, so nominative forms line up with consumable stems.
    private static String consumableStem(String word) {
        String stem = stemWord(word);
        if (stem.length() > 4 && (stem.endsWith("ь") || stem.endsWith("о"))) {
            return stem.substring(0, stem.length() - 1);
        }
        return stem;
    }

    // Returns true when a single-word keyword is too weak on its own to identify a
    // product (stop, generic, system or modifier word, or disc/fluid); such
    // user-defined keywords are skipped in categorize().
    public final boolean isWeakKeyword(String keywordToken) {
        String norm = normalize(keywordToken);
        if (norm.length() == 0 || StringsKt.contains(norm, ' ', false)) return false;
        // Service keywords are never reported as weak, so user-defined service rules always reach
        // scoring in categorize.
        if (isServiceWord(norm)) return false;

        String normLower = normalize(norm);
        boolean isDiscAndFluid = false;
        if (normLower.length() != 0 && !StringsKt.contains(normLower, ' ', false)) {
            String t = consumableStem(normLower);
            isDiscAndFluid = discAndFluidWords.contains(t);
        }

        // Disc and fluid keywords count as weak here even though isStopWord does not stop them;
        // "диски" stems to "диск" and is caught.
        if (isDiscAndFluid) return true;

        // Unlike isStopWord, any purely Latin keyword counts as weak whatever the script of the
        // line, and generic nouns count as weak too.
        if (norm.length() < 3 || romanNumerals.contains(norm) || isLatinWord(norm)) return true;
        String wordStem = stemWord(norm);
        if (packagingWords.contains(norm) || packagingWords.contains(wordStem)) return true;
        for (String pw : packagingWords) {
            if (pw.length() >= 4 && (StringsKt.startsWith(norm, pw, false) ||
                    StringsKt.startsWith(wordStem, pw, false))) return true;
        }
        if (carBrands.contains(norm) || carBrands.contains(wordStem)) return true;

        for (String gw : genericNouns) {
            if (StringsKt.startsWith(norm, gw, false) || StringsKt.startsWith(wordStem, gw, false)) return true;
        }
        for (String sw : systemWords) {
            if (StringsKt.startsWith(norm, sw, false) || StringsKt.startsWith(wordStem, sw, false)) return true;
        }

        for (String mod : modifierWords) {
            if (StringsKt.startsWith(norm, mod, false) || StringsKt.startsWith(wordStem, mod, false)) return true;
        }

        return false;
    }

    /**
     * True when no token of the name identifies a product on its own: every token is a weak
     * keyword (stop, generic, system or modifier word). A blank name is generic too.
     */
    public final boolean isGenericName(String rawFiscalName) {
        for (String token : tokenize(rawFiscalName)) {
            if (!isWeakKeyword(token)) return false;
        }
        return true;
    }

    /**
     * True when a word of rawFiscalName matches a word of productName (equal, prefix or same
     * stem), or when the normalised raw name contains one of mustContainInName.
     */
    public final boolean hasWordOverlap(String productName, String rawFiscalName, List<String> mustContainInName) {
        String normalized = normalize(rawFiscalName);
        for (String required : mustContainInName) {
            if (required.length() > 0 && StringsKt.contains(normalized, required, false)) return true;
        }
        ArrayList<String> productTokens = tokenize(productName);
        for (String token : tokenize(rawFiscalName)) {
            String tokenStem = stemWord(token);
            for (String productToken : productTokens) {
                if (wordsMatch(token, tokenStem, productToken, stemWord(productToken))) return true;
            }
        }
        return false;
    }

    /**
     * Applies the same service test that categorize uses to switch modes; a blank name gives
     * false.
     */
    public final boolean hasServiceWord(String rawFiscalName) {
        ArrayList<String> tokens = tokenize(rawFiscalName);
        if (!tokens.isEmpty()) {
            for (String token : tokens) {
                if (isServiceWord(token)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Normalises its input, so callers may pass raw text. "сто" matches only as a whole word;
     * other stems match when the word starts with them, or, for words of four or more letters,
     * when the word is a prefix of a stem. Example: "замена" starts with "замен", and "диагн" is a
     * prefix of "диагностик", but "рем" does not match "ремонт".
     */
    public final boolean isServiceWord(String token) {
        String word2 = normalize(token);
        if (word2.length() == 0) {
            return false;
        }

        if (word2.equals("сто")) {
            return true;
        }

        for (String sw : serviceWords) {
            if (Intrinsics.areEqual(word2, sw) ||
                    StringsKt.startsWith(word2, sw, false) ||
                    word2.length() >= 4 && StringsKt.startsWith(sw, word2, false)) {
                return true;
            }
        }
        return false;
    }

    // Слова, описывающие систему автомобиля, а не конкретную деталь.
    public final Set<String> systemWords = SetsKt.setOf(
        "систем", "охлажден", "давлен", "уровн", "температур",
        "подач", "выпуск", "впуск", "питани", "зажиган",
        "очистк", "смазыв", "торможен", "подвеск",
        "двигател", "кузов", "салон"
    );
}
