/*
 * Holds a named set of integer stats (hit points, attack, defence, magic attack, magic defence,
 * speed, gold), all set by the one constructor and kept in public fields that callers may change.
 */
package com.beldavan.game;

public class Parameter {
    public String name;
    public int hp;
    public int attack;
    public int defence;
    public int magicattack;
    public int magicdefence;
    public int speed;
    public int gold;
    
    public Parameter(String name, int hp, int attack, int defence, int magicattack, int magicdefence, int speed, int gold){
        this.name = name;
        this.hp = hp;
        this.attack = attack;
        this.defence = defence;
        this.magicattack = magicattack;
        this.magicdefence = magicdefence;
        this.speed = speed;
        this.gold = gold;
        
    }
}
