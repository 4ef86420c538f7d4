/*
 * Assigns a category to a raw fiscal name using keyword rules, and pulls keywords out of such
 * names. categorize first looks for a user-defined rule whose keyword equals the whole trimmed
 * name. Failing that, it tokenizes the name and scores each category by summing the weights of
 * single-word rules that prefix-match a token. It then turns the winning score into a confidence.
 * Both public methods rely on tokenize, which strips numbers with their units and symbols and
 * keeps words of three or more characters. Only extractKeywords consults stopWords.
 */
package app.core;

import com.example.rfmanalytics.data.entities.CategorizationRuleEntity;

import java.util.ArrayList;
import java.util.Collections;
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

public final class ProductCategorizer {
    /**
     * Stop words of four or more characters also remove any token that begins with them; shorter
     * ones remove only an exact match.
     */
    public final Set<String> stopWords = CoreUtils.setOf(new String[]{
        "вес", "весовой", "весовая", "шт", "уп", "упак", "пак", "бзмж", "сзмж", "гост", "охл", "зам", "морож", 
        "стекло", "пэт", "пнд", "тетрапак", "нарез", "нарезка", "нарезной", "стерил", "пастер", "ультрапастер", 
        "сезон", "сезонные", "россия", "беларусь", "экстра", "классич", "детск", "детское"
    });

    /**
     * Returns a category id, a confidence between 0 and 1, and the matched words. Every no-match
     * path returns a null id, confidence 0 and an empty list. Throws if either argument is null.
     */
    public static CategorizationResult categorize(String rawFiscalName, List<CategorizationRuleEntity> rules) {
        CoreUtils.checkNotNullParameter(rawFiscalName, "rawFiscalName");
        CoreUtils.checkNotNullParameter(rules, "rules");
        
        // Lowercasing with Locale.ROOT keeps the exact-match check independent of the device
        // locale.
        String normalized = StringHelpers.trim(rawFiscalName).toString().toLowerCase(java.util.Locale.ROOT);
        // An empty name or an empty rule list returns the no-match result before any tokenizing.
        if (normalized.length() == 0 || rules.isEmpty()) {
            return new CategorizationResult(null, 0.0f, EmptyListObject.INSTANCE);
        }

        // The last user-defined rule whose keyword equals the whole normalized name wins outright
        CategorizationRuleEntity userRule = null;
        // Only a keyword equal to the whole trimmed name counts here, so a keyword "milk" does not
        // match a name "milk 1l". Such names fall through to token scoring.
        ListIterator<CategorizationRuleEntity> ruleIterator = rules.listIterator(rules.size());
        while (ruleIterator.hasPrevious()) {
            CategorizationRuleEntity candidate = ruleIterator.previous();
            if (!candidate.isUserDefined()) {
                continue;
            }
            String candidateToken = StringHelpers.trim(candidate.getKeywordToken()).toString().toLowerCase(Locale.ROOT);
            if (candidateToken.equals(normalized)) {
                userRule = candidate;
                break;
            }
        }
        
        // An exact user match gets full confidence and reports the whole normalized name as its
        // only matched word.
        if (userRule != null) {
            return new CategorizationResult(userRule.getCategoryId(), 1.0f, SingletonLists.listOf(normalized));
        }

        // tokenize receives the raw name and lowercases it itself.
        List<String> tokens = tokenize(rawFiscalName);
        if (tokens.isEmpty()) {
            return new CategorizationResult(null, 0.0f, EmptyListObject.INSTANCE);
        }

        // Builds filter, map and filter steps over the rules to yield keyword tokens. The
        // conditions come from the CaseFunction instances passed in.
        FilteredSequenceIterator ruleTokenIterator = new FilteredSequenceIterator(
            new FilteredSequence(
                new MappedSequence(
                    new FilteredSequence(new ListBasedSequence(0, rules), true, new CaseFunction(26)),
                    new CaseFunction(27), 2),
                true, new CaseFunction(28)));

        // Collects the iterator into a set that keeps first-seen order and drops duplicates. It
        // uses the shared empty set for zero tokens and a singleton for one.
        Set dominantTokens;
        if (!ruleTokenIterator.hasNext()) {
            dominantTokens = EmptySetObject.INSTANCE;
        } else {
            Object firstToken = ruleTokenIterator.next();
            if (!ruleTokenIterator.hasNext()) {
                dominantTokens = Collections.singleton(firstToken);
            } else {
                LinkedHashSet<Object> collected = new LinkedHashSet<>();
                collected.add(firstToken);
                while (ruleTokenIterator.hasNext()) {
                    collected.add(ruleTokenIterator.next());
                }
                dominantTokens = collected;
            }
        }

        // Multi-word tokens stay in dominantTokens for the contains check below but are left out
        // of prefix matching.
        ArrayList<String> singleWordTokens = new ArrayList<>();
        for (Object dominantToken : dominantTokens) {
            if (!StringHelpers.contains((String) dominantToken, ' ')) {
                singleWordTokens.add((String) dominantToken);
            }
        }
        Set singleWordSet = CollectionHelpers.toSet(singleWordTokens);

        Map<Long, Double> categoryScores = new LinkedHashMap<>();
        Map<Long, List<String>> matchDetails = new LinkedHashMap<>();
        Map<Long, Boolean> hasUserRule = new LinkedHashMap<>();

        for (String token : tokens) {
            // True when the token equals a dominant single word, starts with one, or, with four or
            // more characters, is a prefix of one. For example, "chees" matches "cheese", while
            // "che" does not.
            boolean matchesSingleWord = false;
            for (Object singleWord : singleWordSet) {
                String word = (String) singleWord;
                if (CoreUtils.areEqual(token, word) || 
                    StringMatchers.startsWith(token, word) || 
                    (token.length() >= 4 && StringMatchers.startsWith(word, token))) {
                    matchesSingleWord = true;
                    break;
                }
            }

            // Every rule is tested against every token. One token can add weight to several
            // categories, and several rules of one category can each add their weight for the same
            // token.
            for (CategorizationRuleEntity rule : rules) {
                String ruleToken = StringHelpers.trim(rule.getKeywordToken().toLowerCase(Locale.ROOT)).toString();
                // Empty and multi-word keywords never score here; multi-word ones can win only
                // through the exact whole-name check above.
                if (ruleToken.length() == 0 || StringHelpers.contains(ruleToken, ' ')) continue;
                // Non-user rules are skipped when their keyword is a dominant token or the token
                // already matched a dominant single word. This check never skips user-defined
                // rules.
                if (!rule.isUserDefined() && (dominantTokens.contains(ruleToken) || matchesSingleWord)) continue;
                
                // Uses the same test as for dominant words: equality, prefix, or the reverse
                // prefix for tokens of four or more characters.
                if (CoreUtils.areEqual(token, ruleToken) || StringMatchers.startsWith(token, ruleToken) || 
                    (token.length() >= 4 && StringMatchers.startsWith(ruleToken, token))) {
                    
                    // Scores sum rule weights, so weights 0.6 and 0.5 give 1.1. The map keeps
                    // categories in the order they first matched, which decides ties below.
                    double currentScore = categoryScores.getOrDefault(rule.getCategoryId(), 0.0);
                    categoryScores.put(rule.getCategoryId(), currentScore + rule.getWeight());
                    
                    if (rule.isUserDefined()) {
                        hasUserRule.put(rule.getCategoryId(), true);
                    }

                    Long catId = rule.getCategoryId();
                    List<String> matched = matchDetails.get(catId);
                    if (matched == null) {
                        matched = new ArrayList<>();
                        matchDetails.put(catId, matched);
                    }
                    // Each token is listed once per category even when several rules of that
                    // category match it.
                    if (!matched.contains(token)) {
                        matched.add(token);
                    }
                }
            }
        }

        // No rule matched any token, so the no-match result is returned.
        if (categoryScores.isEmpty()) {
            return new CategorizationResult(null, 0.0f, EmptyListObject.INSTANCE);
        }

        // First entry with the highest score
        Map.Entry<Long, Double> bestEntry = null;
        Iterator<Map.Entry<Long, Double>> entryIterator = categoryScores.entrySet().iterator();
        if (entryIterator.hasNext()) {
            bestEntry = entryIterator.next();
            double bestScore = bestEntry.getValue();
            while (entryIterator.hasNext()) {
                Map.Entry<Long, Double> candidate = entryIterator.next();
                double candidateScore = candidate.getValue();
                // An equal later score does not replace the current best, so a tie goes to the
                // category that matched first.
                if (Double.compare(bestScore, candidateScore) < 0) {
                    bestEntry = candidate;
                    bestScore = candidateScore;
                }
            }
        }
        if (bestEntry == null) {
            return new CategorizationResult(null, 0.0f, EmptyListObject.INSTANCE);
        }

        long bestCategoryId = ((Number) bestEntry.getKey()).longValue();
        double rawScore = ((Number) bestEntry.getValue()).doubleValue();
        
        float confidence;
        Boolean bool = (Boolean) hasUserRule.get(bestCategoryId);
        // Full confidence whenever a user-defined rule added to the winning category, whatever its
        // total, or when the summed weight reaches 1.8.
        if ((bool != null ? bool.booleanValue() : false) || rawScore >= 1.8) {
            confidence = 1.0f;
        } else if (rawScore >= 1.0 && categoryScores.size() == 1) {
            // This branch is reached only for scores from 1.0 up to just under 1.8 with a single
            // scored category. It gives 0.94 at 1.0 and rises 0.05 per unit, so 1.4 gives 0.96;
            // the 0.98 cap bounds the top end.
            confidence = (float) Math.min(0.98f, (rawScore - 1.0) * 0.05 + 0.94);
        } else {
            // Maps any other score s to 0.3 times s plus 0.5, clamped to 0.5 through 0.8. For
            // example, 0.6 gives 0.68, while 1.2 with a competing category gives 0.86 and is
            // clamped to 0.8. Zero or negative totals give 0.5.
            confidence = RangeHelpers.coerceIn((float) (rawScore * 0.3) + 0.5f, 0.5f, 0.8f);
        }

        // An empty list is used if the best category has no recorded words.
        List<String> matchedWords = matchDetails.get(bestCategoryId);
        if (matchedWords == null) matchedWords = EmptyListObject.INSTANCE;

        return new CategorizationResult(bestCategoryId, confidence, matchedWords);
    }

    /**
     * Returns tokens of three or more characters that are not stop words. If every token is
     * filtered out, it returns only the first such token, or an empty list when there are none.
     */
    public final List<String> extractKeywords(String rawFiscalName) {
        CoreUtils.checkNotNullParameter(rawFiscalName, "rawFiscalName");
        
        List<String> allTokens = tokenize(rawFiscalName);
        List<String> validTokens = new ArrayList<>();
        for (String token : allTokens) {
            if (token.length() >= 3) {
                validTokens.add(token);
            }
        }
        
        List<String> keywords = new ArrayList<>();
        tokenLoop:
        for (String token : validTokens) {
            if (stopWords.contains(token)) {
                continue;
            }
            // Only stop words of four or more characters act as prefixes here, so a
            // three-character stop word removes only itself.
            for (String stopWord : stopWords) {
                if (stopWord.length() >= 4 && StringMatchers.startsWith(token, stopWord)) {
                    continue tokenLoop;
                }
            }
            keywords.add(token);
        }
        
        // The fallback keeps the result non-empty whenever the name had any token of three or more
        // characters.
        return keywords.isEmpty() ? CollectionHelpers.take(validTokens, 1) : keywords;
    }

    /**
     * Splits a name into lowercase words of at least three characters, built only from Latin and
     * Cyrillic letters. The patterns are compiled again on each call.
     */
    public static ArrayList<String> tokenize(String raw) {
        String normalized = raw.toLowerCase(java.util.Locale.ROOT);
        
        // Removes numbers, including an optional decimal part after a dot or comma, together with
        // a following percent sign or unit. The lookahead takes the unit only when no letter
        // follows it, so "500g" vanishes entirely, but in "2 glass" only "2 " is removed.
        Pattern numberPattern = Pattern.compile("\\d+([.,]\\d+)?\\s*(%|(?:кг|kg|мл|ml|шт|г|g|л|l)(?![a-zA-Zа-яА-ЯёЁ]))?");
        String withoutNumbers = numberPattern.matcher(normalized).replaceAll(" ");
        
        // Any character that is neither a Latin or Cyrillic letter nor whitespace becomes a space,
        // so leftover punctuation separates words.
        Pattern wordPattern = Pattern.compile("[^a-zA-Zа-яА-ЯёЁ\\s]");
        String withoutSymbols = wordPattern.matcher(withoutNumbers).replaceAll(" ");
        
        Pattern spacePattern = Pattern.compile("\\s+");
        
        StringHelpers.requireNonNegativeLimit(0);
        // Splits on runs of whitespace. With no match, the whole string is the single part;
        // leading or trailing whitespace yields empty parts, which the length filter below drops.
        Matcher matcher = spacePattern.matcher(withoutSymbols);
        List<String> split;
        if (!matcher.find()) {
            split = SingletonLists.listOf(withoutSymbols);
        } else {
            ArrayList<String> parts = new ArrayList<>(10);
            int start = 0;
            do {
                parts.add(withoutSymbols.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            parts.add(withoutSymbols.subSequence(start, withoutSymbols.length()).toString());
            split = parts;
        }
        ArrayList<String> result = new ArrayList<>();
        for (String part : split) {
            String trimmed = StringHelpers.trim(part).toString();
            // Parts shorter than three characters, such as "of" or "a", are discarded.
            if (trimmed.length() >= 3) {
                result.add(trimmed);
            }
        }
        return result;
    }
}
