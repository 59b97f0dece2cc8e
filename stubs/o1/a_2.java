// Stand-in for WorkManager's TaskExecutor (obfuscated o1.a_2); a type only.
package o1;

public interface a_2 {
}
