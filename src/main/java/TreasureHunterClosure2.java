public final class TreasureHunterClosure2 {
}
