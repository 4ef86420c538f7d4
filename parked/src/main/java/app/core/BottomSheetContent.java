/*
 * Composes a bottom sheet's inner column and returns UnitValue. The column gets padding from the
 * insets that header yields and a graphics layer driven by dragHandle. When content is set, a
 * horizontally centered box with semantics follows, built from three string resources and the
 * onCollapse, onDismiss and onExpand callbacks. The footer comes last. Each node is emitted by
 * starting it, then setting its measure policy, locals, key hash and modifier. Lambdas kept across
 * passes are rebuilt only when their inputs change.
 */
package app.core;

import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;

import ru.rfmanalytics.app.R;

/**
 * Sheet column: an optional centered box with accessibility actions that hosts {@link #content},
 * followed by {@link #footer}.
 */
public final class BottomSheetContent extends LambdaBase implements SuspendFunction2 {
  /**
   * Called with the composer and 0 on each pass that is not skipped; the result is cast to
   * InsetsValue and becomes the column's padding through PaddingLambda.
   */
  public final SuspendFunction2 header;

  /**
   * Compared by instance on every pass; a different instance rebuilds the remembered LayerLambda
   * passed to graphicsLayer.
   */
  public final AnimatedValue dragHandle;

  /**
   * When null, no string is read, no box is emitted and no semantics are built, but the replace
   * group around that branch is still opened and closed.
   */
  public final SuspendFunction2 content;

  /**
   * With the three labels, this and the next two callbacks are the inputs to the remembered
   * SemanticsLambda; a change to any of the six rebuilds it.
   */
  public final Delayer onCollapse;

  public final Action onDismiss;

  public final CoroutineScopeProvider onExpand;

  /**
   * Invoked after the optional box with the column scope, so whatever it emits follows the box
   * inside the same column.
   */
  public final SheetFooter footer;

  public BottomSheetContent(
      SuspendFunction2 header,
      AnimatedValue dragHandle,
      SuspendFunction2 content,
      Delayer onCollapse,
      Action onDismiss,
      CoroutineScopeProvider onExpand,
      SheetFooter footer) {
    super(2);
    this.header = header;
    this.dragHandle = dragHandle;
    this.content = content;
    this.onCollapse = onCollapse;
    this.onDismiss = onDismiss;
    this.onExpand = onExpand;
    this.footer = footer;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    ComposeContext composer = (ComposeContext) composerArg;
    // When the low two bits of the changed mask are 2 and the composer may skip, nothing is
    // re-emitted and the current group is left as it was.
    if ((((Number) changedArg).intValue() & 3) == 2 && composer.isSkipping()) {
      composer.skipToGroupEnd();
    } else {
      UiModifier fillMaxWidth = SizeKt.fillMaxWidth(FillModifiers.base, 1.0f);
      InsetsValue insets = (InsetsValue) header.invoke(composer, 0);
      InsetsSides sides = InsetsDefaults.sides;
      UiModifier other = Images.withInsets(fillMaxWidth, new PaddingLambda(7, insets));
      AnimatedValue animatable = dragHandle;
      // Remember pattern: the stored block is reused unless the drag handle instance changed or
      // the slot still holds the EMPTY sentinel on first composition.
      boolean changed = composer.changedInstance(animatable);
      Object layerBlock = composer.rememberedValue();
      EmptySentinel empty = ComposerConstants.EMPTY;
      if (changed || layerBlock == empty) {
        layerBlock = new LayerLambda(26, animatable);
        composer.updateRememberedValue(layerBlock);
      }
      UiModifier layered =
          GraphicsLayerModifierKt.graphicsLayer(other, (OneArgFunction) layerBlock);
      ColumnPolicy columnPolicy =
          ColumnPolicies.create(Arrangements.TOP, Alignments.START, composer, 0);
      // Key hash, local map and materialized modifier are read first and then written into the
      // node by the setters after it is started.
      int keyHash = composer.compoundKeyHash;
      LocalMap localMap = composer.currentLocalMap();
      UiModifier modifier = Images.materialize(composer, layered);
      NodeConstructor constructor = UiNodeSetters.CONSTRUCTOR;
      // A node is created only while inserting; on recomposition the node already at this position
      // is reused.
      composer.startReusableNode();
      if (composer.inserting) {
        composer.createNode(constructor);
      } else {
        composer.useNode();
      }
      NodeSetter setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY;
      NodeUpdater.set(columnPolicy, composer, setMeasurePolicy);
      NodeSetter setLocalMap = UiNodeSetters.SET_LOCAL_MAP;
      NodeUpdater.set(localMap, composer, setLocalMap);
      NodeSetter setKeyHash = UiNodeSetters.SET_KEY_HASH;
      // The key hash is written when inserting or when the remembered hash differs, so an
      // unchanged hash causes no node update.
      if (composer.inserting || !Checks.equal(composer.rememberedValue(), keyHash)) {
        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash);
      }
      NodeSetter setModifier = UiNodeSetters.SET_MODIFIER;
      NodeUpdater.set(modifier, composer, setModifier);
      ColumnScopeObject columnScope = ColumnScopeObject.INSTANCE;
      // Wraps the conditional box in a group with a fixed key so the slot layout stays the same
      // whether content is null or not; the end(false) after the branch closes it.
      composer.startReplaceGroup(-1636564008);
      SuspendFunction2 body = content;
      if (body != null) {
        String collapseLabel =
            Pager.getString(R.string.m3c_bottom_sheet_collapse_description, composer);
        String dismissLabel =
            Pager.getString(R.string.m3c_bottom_sheet_dismiss_description, composer);
        String expandLabel =
            Pager.getString(R.string.m3c_bottom_sheet_expand_description, composer);
        HorizontalAlign center = Alignments.CENTER_HORIZONTALLY;
        HorizontalAlignElement element = new HorizontalAlignElement(center);
        Delayer delayer = onCollapse;
        // Bitwise | instead of || makes every changed call run on each pass, so the sequence of
        // calls is the same whatever changed.
        boolean changed1 = composer.changed(delayer) | composer.changed(dismissLabel);
        Action dismissAction = onDismiss;
        boolean changed2 =
            changed1 | composer.changed(dismissAction) | composer.changed(expandLabel);
        CoroutineScopeProvider scopeProvider = onExpand;
        boolean changed3 =
            changed2 | composer.changedInstance(scopeProvider) | composer.changed(collapseLabel);
        Object semanticsBlock = composer.rememberedValue();
        if (changed3 || semanticsBlock == empty) {
          composer.updateRememberedValue(
              semanticsBlock =
                  new SemanticsLambda(
                      delayer, dismissLabel, expandLabel, collapseLabel, dismissAction,
                      scopeProvider, 1));
        }
        UiModifier handleModifier =
            SemanticsModifiers.semantics(element, true, (OneArgFunction) semanticsBlock);
        // Box content aligns to the top start, while the centering element on its modifier places
        // the box itself in the middle of the column.
        BoxPolicy boxPolicy = BoxPolicies.create(Alignments.TOP_START, false);
        int handleKeyHash = composer.compoundKeyHash;
        LocalMap handleLocalMap = composer.currentLocalMap();
        UiModifier handleMaterialized = Images.materialize(composer, handleModifier);
        composer.startReusableNode();
        if (composer.inserting) {
          composer.createNode(constructor);
        } else {
          composer.useNode();
        }
        NodeUpdater.set(boxPolicy, composer, setMeasurePolicy);
        NodeUpdater.set(handleLocalMap, composer, setLocalMap);
        if (composer.inserting || !Checks.equal(composer.rememberedValue(), handleKeyHash)) {
          KeyHashUpdater.update(handleKeyHash, composer, handleKeyHash, setKeyHash);
        }
        NodeUpdater.set(handleMaterialized, composer, setModifier);
        // Runs inside the box node, so everything content emits becomes the box's children;
        // end(true) then closes that node.
        body.invoke(composer, 0);
        composer.end(true);
      }
      composer.end(false);
      Integer changedFlags = 6;
      footer.invoke(columnScope, composer, changedFlags);
      // Closes the column node started before the replace group.
      composer.end(true);
    }
    return UnitValue.INSTANCE;
  }
}
