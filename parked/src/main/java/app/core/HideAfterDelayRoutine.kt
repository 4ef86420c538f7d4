package app.core

/** Возвращает панель к нулевому смещению, скрывает меню и вызывает [onDone]. */
class HideAfterDelayRoutine(val vm: HideState, val onDone: Runnable) {
    suspend operator fun invoke() {
        // Moving by -offset lands at zero: offset 40f animates by -40f.
        vm.panel.animateBy(0.0f - vm.panel.offset)
        vm.menu.visible.value = false
        onDone.run()
    }
}
